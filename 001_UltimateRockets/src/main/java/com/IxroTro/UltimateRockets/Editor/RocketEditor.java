/*
 * Builds and drives a 36-slot chest menu in which a player puts together a firework rocket. open
 * creates the inventory, lays out the general buttons and draws the preview. Later clicks go
 * through the action methods, which change the player's stored settings and then call updateRocket
 * to rebuild the firework item in slot 4 from them. The slot layout is state that all methods
 * share: slot 4 holds the preview, slot 6 holds the effect switch, whose stack size is the effect
 * number, slots 14 and 23 hold save and launch, and slots 9-13 hold the first row of sub-menu
 * options.
 */
package com.IxroTro.UltimateRockets.Editor;

import com.IxroTro.UltimateRockets.UltimateRockets;
import com.IxroTro.UltimateRockets.UltimateRockets.MenuType;
import com.IxroTro.UltimateRockets.Util.ColorUtil;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class RocketEditor
{
	/**
	 * Owning plugin, through which the server and the per-player helpers are reached.
	 */
	UltimateRockets plugin;
	
	public RocketEditor(UltimateRockets plugin) 
	{
		this.plugin = plugin;
	}
	
	public void open(Player p)
	{
		// 4*9 gives 36 slots, numbered 0-35, which is the range the colour handlers accept.
		Inventory menu = plugin.getServer().createInventory(p, 4*9, "§l§oRocket editor:");
		// The general layout has to be placed before updateRocket runs, because updateRocket reads
		// the rocket item that this layout puts into slot 4.
		setupMenu(menu, p, MenuType.GENERAL);
		updateRocket(menu, p);
		p.openInventory(menu);
	}
	
	/**
	 * Names the given icon and then puts it into the slot, replacing whatever was there.
	 */
	private void addButton(Inventory i, int position, ItemStack icon, String name, String lore)
	{
		plugin.iu.setNameAndLore(icon, name, lore);
		i.setItem(position, icon);
	}
	
	/**
	 * Lays out one view and then records the type as the player's current menu. For EFFECTS and
	 * SHAPES without colours, it only rewrites the lore of the button in slot 1 or 2 and returns
	 * before anything is cleared or recorded, so the previous view stays.
	 */
	public void setupMenu(Inventory i, Player p, MenuType type)
	{
		switch(type)
		{
			case GENERAL:
				this.addButton(i, 0, new ItemStack(Material.ENDER_PEARL), "§a§oColors", "§7§oOpens color menu");
				this.addButton(i, 1, new ItemStack(Material.NETHER_STAR), "§b§oEffects", "§7§oOpens effects menu");
				this.addButton(i, 2, new ItemStack(Material.PAPER), "§6§oShapes", "§7§oOpens shapes menu");
				this.addButton(i, 3, new ItemStack(Material.REDSTONE), "§4§oPowers", "§7§oOpens powers menu");
				this.addButton(i, 4, new ItemStack(Material.FIREWORK), "§5§oYour rocket", "§7§oThis is your rocket");
				this.addButton(i, 5, new ItemStack(Material.EMERALD), "§e§oReset", "§7§oReset your rocket");
				this.addButton(i, 6, new ItemStack(Material.ITEM_FRAME), "§c§oEffect switch", "§7§oSwitch the effect you're editing");
				this.addButton(i, 14, new ItemStack(Material.WRITTEN_BOOK), "§9§oSave", "§7§oSave your rocket");
				this.addButton(i, 23, new ItemStack(Material.BOW), "§d§oLaunch", "§7§oSee your rocket in action");
				// The general view starts editing at effect 1, which matches the effect switch
				// button, created here with a stack size of 1.
				plugin.pu.setEffectNumber(p, 1);
			break;
			
			case COLORS:
				// Each sub-menu first wipes slots 7-35 so that buttons from the previous sub-menu
				// do not linger.
				clearEditor(i);
				// Colour buttons fill slots 9-13, 18-22 and 27-31. Each button's data value is
				// what the add and delete colour actions later turn back into a Color.
				this.addButton(i, 9, new ItemStack(351, 1, (byte)0), "§0§lBlack color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 10, new ItemStack(351, 1, (byte)1), "§4§lRed color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 11, new ItemStack(351, 1, (byte)2), "§2§lGreen color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 12, new ItemStack(351, 1, (byte)3), "§f§lBrown color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 13, new ItemStack(351, 1, (byte)4), "§1§lDark blue color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 18, new ItemStack(351, 1, (byte)5), "§5§lPurple color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 19, new ItemStack(351, 1, (byte)6), "§3§lCyan color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 20, new ItemStack(351, 1, (byte)7), "§7§lLight gray color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 21, new ItemStack(351, 1, (byte)8), "§8§lGray color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 22, new ItemStack(351, 1, (byte)13), "§d§lMagenta color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 27, new ItemStack(351, 1, (byte)10), "§a§lLime color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 28, new ItemStack(351, 1, (byte)11), "§e§lYellow color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 29, new ItemStack(351, 1, (byte)12), "§9§lBlue color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 30, new ItemStack(351, 1, (byte)14), "§6§lOrange color", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 31, new ItemStack(351, 1, (byte)15), "§f§lWhite color", "§7§lLeft click to add, right click to remove");
				
				// Slot 32 toggles between explosion and fade colours, and its label names the set
				// that is active now.
				if (!plugin.pu.hasFadeOption(p))
				{
					this.addButton(i, 32, new ItemStack(Material.COOKIE), "§8§oExplosion colors", "§7§oClick to switch to fade colors");
				}
				else
				{
					this.addButton(i, 32, new ItemStack(Material.COOKIE), "§8§oFade colors", "§7§oClick to switch to explosion colors");
					plugin.mu.set(p, "Fade", true);
				}
			break;
			
			case EFFECTS:
				ItemStack ebutton = i.getItem(1);
				if (!plugin.pu.hasColors(p))
				{
					// Only the lore is replaced with a warning; the display name is kept.
					plugin.iu.setNameAndLore(ebutton, ebutton.getItemMeta().getDisplayName(), "§4§oYou must set some colors first!");
					return;
				}
				// Restores the normal lore so that a warning from an earlier refused click goes
				// away.
				plugin.iu.setNameAndLore(ebutton, ebutton.getItemMeta().getDisplayName(), "§7§oOpens effects menu");
				clearEditor(i);
				this.addButton(i, 9, new ItemStack(Material.GLOWSTONE_DUST), "§e§lTwinkle effect", "§7§lLeft click to add, right click to remove");
				this.addButton(i, 10, new ItemStack(Material.DIAMOND), "§b§lTrail effect", "§7§lLeft click to add, right click to remove");
			break;
			
			case SHAPES:
				ItemStack sbutton = i.getItem(2);
				if (!plugin.pu.hasColors(p))
				{
					plugin.iu.setNameAndLore(sbutton, sbutton.getItemMeta().getDisplayName(), "§4§oYou must set some colors first!");
					return;
				}
				plugin.iu.setNameAndLore(sbutton, sbutton.getItemMeta().getDisplayName(), "§7§oOpens shapes menu");
				clearEditor(i);
				this.addButton(i, 9, new ItemStack(Material.FIREWORK_CHARGE), "§5§lSmall ball shape", "§7§lChanges shape to small ball");
				this.addButton(i, 10, new ItemStack(Material.FIREBALL), "§c§lLarge ball shape", "§7§lChanges shape to large ball");
				this.addButton(i, 11, new ItemStack(Material.GOLD_NUGGET), "§6§lStar shape", "§7§lChanges shape to star");
				this.addButton(i, 12, new ItemStack(Material.SKULL_ITEM, 1, (byte)4), "§a§lCreeper shape", "§7§lChanges shape to creeper");
				this.addButton(i, 13, new ItemStack(Material.FEATHER), "§e§lBurst shape", "§7§lChanges shape to burst");
			break;
			
			case POWERS:
				clearEditor(i);
				// Power a goes to slot a+8, e.g. power 3 to slot 11, the layout that
				// setPowerAction maps back.
				for (int a = 1; a <= 5; a++)
				{
					this.addButton(i, a+8, new ItemStack(Material.LAVA_BUCKET), "§f§lPower "+a, "§7§lSets power to "+a);
				}
			break;
		}
		plugin.pu.setMenu(p, type);
	}
	
	/**
	 * Reads the clicked button's data value, turns it into a Color through ColorUtil, adds it and
	 * rebuilds the preview. Clicks outside slots 0-35, on empty slots, on items of another type id
	 * or on data values with no colour are ignored.
	 */
	public void addColorAction(Inventory i, Player p, int slot, Boolean fade)
	{
		if (slot < 0 || slot > 35)
		{
			return;
		}
		ItemStack click = i.getItem(slot);
		if (click == null || click.getTypeId() != 351)
		{
			return;
		}
		byte data = click.getData().getData();
		Color c = ColorUtil.getColorByData(data);
		if (c == null)
		{
			return;
		}
		plugin.pu.addColor(p, c);
		updateRocket(i, p);
	}
	
	/**
	 * Same checks as addColorAction, but the matching colour is deleted instead of added before
	 * the preview is rebuilt.
	 */
	public void deleteColorAction(Inventory i, Player p, int slot, Boolean fade)
	{
		if (slot < 0 || slot > 35)
		{
			return;
		}
		ItemStack click = i.getItem(slot);
		if (click == null || click.getTypeId() != 351)
		{
			return;
		}
		byte data = click.getData().getData();
		Color c = ColorUtil.getColorByData(data);
		if (c == null)
		{
			return;
		}
		plugin.pu.deleteColor(p, c);	
		updateRocket(i, p);	
	}
	
	public void switchEffectAction(Inventory i, Player p, Boolean left)
	{
		// The stack size of the effect switch button shows the effect being edited (1-3)
		ItemStack s = i.getItem(6);
		// Left click steps up and right click steps down, clamped to 1-3. For example, a right
		// click at 1 gives 0, which is clamped back to 1.
		int oldnum = s.getAmount();
		int num = 2;
		if (left)
		{
			num = oldnum+1;
		}
		else
		{
			num = oldnum-1;
		}
		if (num > 3)
		{
			num = 3;
		}
		else if (num < 1)
		{
			num = 1;
		}
		int enumber = plugin.pu.getEffectNumber(p);
		// A clamped value equal to the current effect number changes nothing.
		if (enumber == num)
		{
			return;
		}
		ItemStack rocket = i.getItem(4);
		FireworkMeta fm = (FireworkMeta)rocket.getItemMeta();
		List<FireworkEffect> effects = fm.getEffects();
		// Moving to effect 3 needs more than one built effect, and moving to effect 2 needs at
		// least one.
		if (effects.size() == 1 && num == 3)
		{
			return;
		}
		if (effects.size() == 0 && num == 2)
		{
			return;
		}
		// On a switch, the stack size is updated, the sub-menu is wiped, the fade option is turned
		// off and the view is marked as general again.
		i.getItem(6).setAmount(num);
		clearEditor(i);
		plugin.pu.setEffectNumber(p, num);
		plugin.pu.setFadeOption(p, false);
		plugin.pu.setMenu(p, MenuType.GENERAL);
	}
	
	/**
	 * The key carries the current effect number, e.g. twinkle on effect 2 is set under
	 * "Flicker.2", so each of the three effects keeps its own flags.
	 */
	public void setEffect(Player p, Boolean flicker, Boolean enable)
	{
		int enumber = plugin.pu.getEffectNumber(p);
		if (flicker)
		{
			plugin.mu.set(p, "Flicker."+enumber, enable);
		}
		else
		{
			plugin.mu.set(p, "Trail."+enumber, enable);
		}
	}
	
	public void changeEffectAction(Inventory i, Player p, int slot, Boolean enable)
	{
		// Slot 9 is twinkle (flicker) and slot 10 is trail, as laid out by EFFECTS. Any other slot
		// returns without rebuilding the preview.
		switch(slot)
		{
			case 9:
				setEffect(p, true, enable);
			break;
			
			case 10:
				setEffect(p, false, enable);
			break;
			
			default:
				return;
		}
		updateRocket(i, p);
	}
	
	/**
	 * With remove set, the shape is cleared and the preview rebuilt. Clicking the current shape
	 * changes nothing.
	 */
	public void setShapeAction(Inventory i, Player p, int slot, Boolean remove)
	{
		if (remove)
		{
			plugin.pu.removeShape(p);
			updateRocket(i, p);
			return;
		}
		Type shape = null;
		// Slots 9-13 follow the order of the SHAPES layout.
		switch(slot)
		{
			case 9:
				shape = FireworkEffect.Type.BALL;
			break;
			
			case 10:
				shape = FireworkEffect.Type.BALL_LARGE;
			break;
			
			case 11:
				shape = FireworkEffect.Type.STAR;
			break;
			
			case 12:
				shape = FireworkEffect.Type.CREEPER;
			break;
			
			case 13:
				shape = FireworkEffect.Type.BURST;
			break;
			
			default:
				return;
		}
		if (shape == null)
		{
			return;
		}
		Type current = plugin.pu.getShape(p);
		if (shape == current)
		{
			return;
		}
		plugin.pu.setShape(p, shape);
		updateRocket(i, p);
	}
	
	/**
	 * Slots 9-13 map to powers 1-5. A reset removes the power and rebuilds the preview.
	 */
	public void setPowerAction(Inventory i, Player p, int slot, Boolean reset)
	{
		if (reset)
		{
			plugin.pu.removePower(p);
			updateRocket(i, p);
			return;
		}
		int power = 0;
		switch(slot)
		{
			case 9:
				power = 1;
			break;
			
			case 10:
				power = 2;
			break;
			
			case 11:
				power = 3;
			break;
			
			case 12:
				power = 4;
			break;
			
			case 13:
				power = 5;
			break;
			
			default:
				return;
		}
		// The power is stored and the preview rebuilt even when the value is unchanged.
		plugin.pu.setPower(p, power);
		updateRocket(i, p);
	}
	
	/**
	 * Clears power and effects first, so the rebuilt preview is empty, then returns the switch,
	 * view and effect number to their starting state of general and 1.
	 */
	public void resetRocketAction(Inventory i, Player p)
	{
		plugin.pu.removePower(p);
		plugin.ru.clearEffects(p);
		clearEditor(i);
		i.getItem(6).setAmount(1);
		updateRocket(i, p);
		plugin.pu.setMenu(p, MenuType.GENERAL);
		plugin.pu.setEffectNumber(p, 1);
	}
	
	/**
	 * Clears the preview's effects and applies the stored power. Without the minimum colours, the
	 * rocket keeps only the power; otherwise effects 1-3 are added in order, skipping numbers that
	 * have no effect.
	 */
	public void updateRocket(Inventory i, Player p)
	{
		ItemStack rocket = i.getItem(4);
		FireworkMeta fm = (FireworkMeta)rocket.getItemMeta();
		fm.clearEffects();
		fm.setPower(plugin.pu.getPower(p));
		if (!plugin.pu.hasMinimumColors(p))
		{
			// The meta is a copy, so changes reach the item only once it is written back.
			rocket.setItemMeta(fm);
			i.setItem(4, rocket);
			return;
		}
		for (int a = 1; a <= 3; a++)
		{
			FireworkEffect effect = plugin.pu.getFireworkEffect(p, a);
			if (effect != null)
			{
				fm.addEffect(effect);
			}
		}
		rocket.setItemMeta(fm);
		i.setItem(4, rocket);
	}
	
	public void clearEditor(Inventory i)
	{
		// Keeps the save (14) and launch (23) buttons
		for (int a = 7; a<= 35; a++)
		{
			if (a != 14 && a != 23)
			{
				i.setItem(a, new ItemStack(Material.AIR));
			}
		}
	}
}
