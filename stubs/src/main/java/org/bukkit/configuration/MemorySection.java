// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Values by dotted path; a nested section is a MemorySection. A value missing here falls back to
// the root's defaults, which also count as values when options().copyDefaults() is on.
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final Configuration root;
	private final String path;

	protected MemorySection() {
		root = (Configuration) this;
		path = "";
	}

	protected MemorySection(ConfigurationSection parent, String name) {
		root = parent.getRoot();
		path = parent.getCurrentPath().isEmpty() ? name : parent.getCurrentPath() + "." + name;
	}

	public Set<String> getKeys(boolean deep) {
		return getValues(deep).keySet();
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		Configuration defs = root.getDefaults();
		if (defs != null && root.options().copyDefaults() && defs.getConfigurationSection(path) instanceof MemorySection)
			out.putAll(((MemorySection) defs.getConfigurationSection(path)).getValues(deep));
		for (Map.Entry<String, Object> e : map.entrySet()) {
			out.put(e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof MemorySection)
				for (Map.Entry<String, Object> c : ((MemorySection) e.getValue()).getValues(true).entrySet())
					out.put(e.getKey() + "." + c.getKey(), c.getValue());
		}
		return out;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * Ignores copyDefaults, unlike Bukkit, where with copyDefaults on a path only the defaults
	 * hold counts as set; here such a path gives false.
	 */
	public boolean isSet(String path) {
		return get(path, null) != null;
	}

	public String getCurrentPath() {
		return path;
	}

	public Configuration getRoot() {
		return root;
	}

	private Object getDefault(String key) {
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
		Object v = map.get(dot < 0 ? path : path.substring(0, dot));
		if (dot < 0)
			return v == null ? def : v;
		return v instanceof ConfigurationSection ? ((ConfigurationSection) v).get(path.substring(dot + 1), def) : def;
	}

	// A null value removes the path.
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				map.remove(path);
			else
				map.put(path, value);
			return;
		}
		Object child = map.get(path.substring(0, dot));
		if (!(child instanceof ConfigurationSection)) {
			if (value == null)
				return;
			child = createSection(path.substring(0, dot));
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
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object v = def == null ? get(path) : get(path, def);
		return v == null ? def : v.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object v = get(path);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public long getLong(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).longValue() : 0;
	}

	public List<?> getList(String path) {
		Object v = get(path);
		return v instanceof List ? (List<?>) v : null;
	}

	// Strings, numbers and booleans of the list as strings; empty when there is no list.
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null)
			for (Object o : list)
				if (o instanceof String || o instanceof Number || o instanceof Boolean)
					out.add(String.valueOf(o));
		return out;
	}

	// Null when absent; a section only the defaults have is created here.
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path, null);
		if (v != null)
			return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}
}
