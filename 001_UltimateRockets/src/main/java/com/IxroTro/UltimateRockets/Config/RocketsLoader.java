package com.IxroTro.UltimateRockets.Config;

import com.IxroTro.UltimateRockets.UltimateRockets;

import java.io.IOException;

/**
 * Reads and writes plugins/UltimateRockets/rockets.yml, creating it when absent.
 */
public class RocketsLoader extends YamlFileLoader
{
	public RocketsLoader(UltimateRockets instance) throws IOException
	{
		super(instance, "rockets.yml");
	}
}
