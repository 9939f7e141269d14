// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationOptions;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {
	private Configuration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public void addDefault(String path, Object value) {
		if (defaults == null)
			defaults = new YamlConfiguration();
		defaults.set(path, value);
	}

	/**
	 * Null is accepted and clears the defaults, unlike Bukkit, which refuses null defaults.
	 */
	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public Configuration getDefaults() {
		return defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void save(File file) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			out.write(saveToString());
		} finally {
			out.close();
		}
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		load(new FileInputStream(file));
	}

	public void load(InputStream stream) throws IOException, InvalidConfigurationException {
		Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		try {
			char[] buf = new char[4096];
			for (int n; (n = reader.read(buf)) > 0;)
				sb.append(buf, 0, n);
		} finally {
			reader.close();
		}
		loadFromString(sb.toString());
	}
}
