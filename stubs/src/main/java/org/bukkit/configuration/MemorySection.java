// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Values by dotted path; a nested section is a MemorySection. Missing values fall back to the root's defaults.
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final Configuration root;
	private final ConfigurationSection parent;
	private final String path;
	private final String name;

	protected MemorySection() {
		root = (Configuration) this;
		parent = null;
		path = "";
		name = "";
	}

	protected MemorySection(ConfigurationSection parent, String name) {
		this.parent = parent;
		this.name = name;
		root = parent.getRoot();
		path = parent.getCurrentPath().isEmpty() ? name : parent.getCurrentPath() + "." + name;
	}

	public Set<String> getKeys(boolean deep) {
		return getValues(deep).keySet();
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		ConfigurationSection defs = getDefaultSection();
		if (defs != null && root.options().copyDefaults())
			putValues(out, "", defs, deep);
		putValues(out, "", this, deep);
		return out;
	}

	private static void putValues(Map<String, Object> out, String prefix, ConfigurationSection section, boolean deep) {
		Map<String, Object> own = section instanceof MemorySection ? ((MemorySection) section).map : section.getValues(false);
		for (Map.Entry<String, Object> e : own.entrySet()) {
			out.put(prefix + e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof ConfigurationSection)
				putValues(out, prefix + e.getKey() + ".", (ConfigurationSection) e.getValue(), true);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isSet(String path) {
		return get(path, null) != null;
	}

	public String getCurrentPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public Configuration getRoot() {
		return root;
	}

	public ConfigurationSection getParent() {
		return parent;
	}

	protected ConfigurationSection getDefaultSection() {
		Configuration defs = root.getDefaults();
		if (defs == null)
			return null;
		return path.isEmpty() ? defs : defs.getConfigurationSection(path);
	}

	protected Object getDefault(String key) {
		Configuration defs = root.getDefaults();
		return defs == null ? null : defs.get(path.isEmpty() ? key : path + "." + key);
	}

	public Object get(String path) {
		return get(path, getDefault(path));
	}

	public Object get(String path, Object def) {
		if (path.isEmpty())
			return this;
		int dot = path.indexOf('.');
		if (dot < 0) {
			Object v = map.get(path);
			return v == null ? def : v;
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1), def) : def;
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				map.remove(path);
			else
				map.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		Object child = map.get(key);
		if (!(child instanceof ConfigurationSection)) {
			if (value == null)
				return;
			child = createSection(key);
		}
		((ConfigurationSection) child).set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			MemorySection s = new MemorySection(this, path);
			map.put(path, s);
			return s;
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		if (child == null)
			child = createSection(path.substring(0, dot));
		return child.createSection(path.substring(dot + 1));
	}

	public String getString(String path) {
		Object def = getDefault(path);
		return getString(path, def == null ? null : def.toString());
	}

	public String getString(String path, String def) {
		Object v = get(path, def);
		return v == null ? def : v.toString();
	}

	public boolean isString(String path) {
		return get(path) instanceof String;
	}

	public int getInt(String path) {
		Object def = getDefault(path);
		return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0);
	}

	public int getInt(String path, int def) {
		Object v = get(path, def);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	public boolean isInt(String path) {
		return get(path) instanceof Integer;
	}

	public boolean getBoolean(String path) {
		Object def = getDefault(path);
		return getBoolean(path, def instanceof Boolean ? (Boolean) def : false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object v = get(path, def);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	public boolean isBoolean(String path) {
		return get(path) instanceof Boolean;
	}

	public double getDouble(String path) {
		Object def = getDefault(path);
		return getDouble(path, def instanceof Number ? ((Number) def).doubleValue() : 0);
	}

	public double getDouble(String path, double def) {
		Object v = get(path, def);
		return v instanceof Number ? ((Number) v).doubleValue() : def;
	}

	public long getLong(String path) {
		Object def = getDefault(path);
		return getLong(path, def instanceof Number ? ((Number) def).longValue() : 0);
	}

	public long getLong(String path, long def) {
		Object v = get(path, def);
		return v instanceof Number ? ((Number) v).longValue() : def;
	}

	public List<?> getList(String path) {
		Object def = getDefault(path);
		return getList(path, def instanceof List ? (List<?>) def : null);
	}

	public List<?> getList(String path, List<?> def) {
		Object v = get(path, def);
		return v instanceof List ? (List<?>) v : def;
	}

	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null)
			for (Object o : list)
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
					out.add(String.valueOf(o));
		return out;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path, null);
		if (v != null)
			return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	public void addDefault(String path, Object value) {
		root.addDefault(this.path.isEmpty() ? path : this.path + "." + path, value);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + path + "']";
	}
}
