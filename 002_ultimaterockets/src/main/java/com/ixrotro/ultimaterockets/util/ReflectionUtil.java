package com.ixrotro.ultimaterockets.util;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;

/**
 * Reaches server classes whose package names carry the server's version, such as
 * org.bukkit.craftbukkit.v1_5_R1.
 */
public abstract class ReflectionUtil
{
    public enum DynamicPackage
    {
        CRAFTBUKKIT("org.bukkit.craftbukkit"), MINECRAFT_SERVER("net.minecraft.server");

        private final String name;

        private DynamicPackage(String name)
        {
            this.name = name;
        }

        /**
         * The version is the last part of the running server class's package.
         */
        public String getName()
        {
            String server = Bukkit.getServer().getClass().getPackage().getName();
            return name + server.substring(server.lastIndexOf('.'));
        }
    }

    public static Class<?> getClass(String name, DynamicPackage dynamicPackage, String subPackage) throws ClassNotFoundException
    {
        return Class.forName(dynamicPackage.getName() + "." + subPackage + "." + name);
    }

    public static Object newInstance(String name, DynamicPackage dynamicPackage) throws Exception
    {
        return Class.forName(dynamicPackage.getName() + "." + name).newInstance();
    }

    /**
     * Invokes the first public method of that name whose parameters take the given arguments. The
     * target is ignored for static methods.
     */
    public static Object invokeMethod(String name, Class<?> cls, Object target, Object... args) throws Exception
    {
        for (Method method : cls.getMethods())
        {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length)
                continue;
            boolean matches = true;
            for (int i = 0; i < types.length; i++)
                if (args[i] == null ? types[i].isPrimitive() : !types[i].isInstance(args[i]))
                    matches = false;
            if (matches)
                return method.invoke(target, args);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
