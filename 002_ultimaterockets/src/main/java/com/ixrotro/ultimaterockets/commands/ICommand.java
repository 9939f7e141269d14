/*
 * Declares the contract command classes implement: run with plugin, sender and arguments.
 */
package com.ixrotro.ultimaterockets.commands;

import com.ixrotro.ultimaterockets.UltimateRockets;

import org.bukkit.command.CommandSender;

public interface ICommand {
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params);
}
