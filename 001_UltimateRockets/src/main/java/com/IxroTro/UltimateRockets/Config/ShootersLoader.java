package com.IxroTro.UltimateRockets.Config;

import com.IxroTro.UltimateRockets.UltimateRockets;

import java.io.IOException;

/**
 * Reads and writes plugins/UltimateRockets/shooters.yml, creating it when absent.
 */
public class ShootersLoader extends YamlFileLoader
{
	public ShootersLoader(UltimateRockets instance) throws IOException
	{
		super(instance, "shooters.yml");
	}
}
