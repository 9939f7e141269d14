/*
 * Static inventory helpers, plus an instance method that uses reflection into server internals to
 * give an item the look of an enchantment. Stack limits are fixed at 64 here, whatever the item's
 * real maximum stack size.
 */
package com.ixrotro.ultimaterockets.util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class ItemUtil
{
    /**
     * Counts free room: 64 for each empty slot, plus the gap left in each stack similar to the
     * item. For example, one empty slot and a similar stack of 60 give 68, which fits an item
     * amount of 68 but not 69.
     */
    public static boolean enoughInventorySpace(Player player, ItemStack item)
    {
        int space = 0;
        for (ItemStack stack : player.getInventory().getContents())
            if (stack == null)
                space += 64;
            else if (stack.isSimilar(item))
                space += (64 - stack.getAmount());
        if (space >= item.getAmount())
            return true;
        return false;
    }

    /**
     * Tops up similar stacks to 64 and leaves other stacks alone. Every empty slot receives the
     * passed item object itself, and its amount is raised to 64 if lower, so the caller's stack is
     * changed too.
     */
    public static void fillInventory(Inventory inventory, ItemStack item)
    {
        ItemStack[] contents = inventory.getContents();
        for (int a = 0; a < contents.length; a++)
        {
            ItemStack s = contents[a];
            if (s != null)
            {
                if (s.isSimilar(item))
                    s.setAmount(64);
                else
                    continue;
            } else
            {
                s = item;
                if (s.getAmount() < 64)
                    s.setAmount(64);
            }
            contents[a] = s;
        }
        // The array from getContents is written back with setContents, so the new items placed in
        // empty slots end up in the inventory.
        inventory.setContents(contents);
    }

    /**
     * Converts the item to its server-side copy, takes its tag compound or creates a new one,
     * stores an empty "ench" list in it, and converts back to a Bukkit item. On any reflection
     * failure the stack trace is printed and the original item is returned unchanged.
     */
    public ItemStack addGlowEffect(ItemStack item)
    {
        try
        {
            Object itemStack = ReflectionUtil.invokeMethod("asNMSCopy", ReflectionUtil.getClass("CraftItemStack", ReflectionUtil.DynamicPackage.CRAFTBUKKIT, "inventory"), this, item);
            Object nbtTagCompound = (Boolean) ReflectionUtil.invokeMethod("hasTag", itemStack.getClass(), itemStack) ? ReflectionUtil.invokeMethod("getTag", itemStack.getClass(), itemStack) : ReflectionUtil.newInstance("NBTTagCompound", ReflectionUtil.DynamicPackage.MINECRAFT_SERVER);
            ReflectionUtil.invokeMethod("set", nbtTagCompound.getClass(), nbtTagCompound, "ench", ReflectionUtil.newInstance("NBTTagList", ReflectionUtil.DynamicPackage.MINECRAFT_SERVER));
            ReflectionUtil.invokeMethod("setTag", itemStack.getClass(), itemStack, nbtTagCompound);
            return (ItemStack) ReflectionUtil.invokeMethod("asCraftMirror", ReflectionUtil.getClass("CraftItemStack", ReflectionUtil.DynamicPackage.CRAFTBUKKIT, "inventory"), this, itemStack);
        } catch (Exception e)
        {
            e.printStackTrace();
            return item;
        }
    }
}
