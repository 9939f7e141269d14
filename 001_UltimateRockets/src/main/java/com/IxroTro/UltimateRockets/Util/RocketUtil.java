/*
 * Runs a chest-style firework editor and stores the finished rockets. openRocketMenu puts fixed
 * buttons in slots 0-6, 14 and 23 of a 36-slot inventory. The setup methods fill slots 9-35 with
 * option buttons, and the action methods record each click and call updateRocket to rebuild the
 * preview firework in slot 4. The draft lives in keys written and read through plugin.mu:
 * Colors.n, FadeColors.n, Flicker.n, Trail.n and Shape.n for effect numbers 1-3, plus Power,
 * EffectNumber, Fade and CurrentMenu. Saved rockets sit under Rockets.<name> in the configuration
 * from plugin.getRockets(), with colors kept as comma-separated dye data values.
 */
package com.IxroTro.UltimateRockets.Util;

import com.IxroTro.UltimateRockets.UltimateRockets;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Every method works through the plugin instance passed to the constructor; the class keeps no
 * other state of its own.
 */
public class RocketUtil {
	UltimateRockets plugin;
	public RocketUtil(UltimateRockets instance){
		this.plugin = instance;
	}
	
	/**
	 * Builds a fresh editor each time and resets EffectNumber to 1 and CurrentMenu to GENERAL, but
	 * leaves the other draft keys alone, so updateRocket at the end shows whatever draft was
	 * already stored.
	 */
	public void openRocketMenu(Player p){
		Inventory rmenu = plugin.getServer().createInventory(p, 36, "§l§oRocket editor:");
		ItemStack cbutton = new ItemStack(Material.ENDER_PEARL);
		rename(cbutton,"§a§oColors");
		setLore(cbutton,"§7§oOpens color menu");
		rmenu.setItem(0, cbutton);
		ItemStack ebutton = new ItemStack(Material.NETHER_STAR);
		rename(ebutton,"§b§oEffects");
		setLore(ebutton,"§7§oOpens effects menu");
		rmenu.setItem(1, ebutton);
		ItemStack sbutton = new ItemStack(Material.PAPER);
		rename(sbutton,"§6§oShapes");
		setLore(sbutton,"§7§oOpens shapes menu");
		rmenu.setItem(2, sbutton);
		ItemStack pbutton = new ItemStack(Material.REDSTONE);
		rename(pbutton,"§4§oPowers");
		setLore(pbutton,"§7§oOpens powers menu");
		rmenu.setItem(3, pbutton);
		ItemStack rocket = new ItemStack(Material.FIREWORK);
		rename(rocket,"§5§oYour rocket");
		setLore(rocket,"§7§oThis is your rocket");
		rmenu.setItem(4, rocket);
		ItemStack reset = new ItemStack(Material.EMERALD);
		rename(reset,"§e§oReset");
		setLore(reset,"§7§oReset your rocket");
		rmenu.setItem(5, reset);
		// The Switch button starts with an amount of 1, and switchEffectAction reads that amount
		// as the effect number on display.
		ItemStack enumber = new ItemStack(Material.ITEM_FRAME);
		rename(enumber,"§c§oSwitch");
		setLore(enumber,"§7§oSwitch the effect you're editing");
		rmenu.setItem(6, enumber);
		ItemStack save = new ItemStack(Material.BOOK);
		rename(save,"§9§oSave");
		setLore(save,"§7§oSave your rocket");
		rmenu.setItem(14, save);
		ItemStack launch = new ItemStack(Material.BOW);
		rename(launch,"§d§oLaunch");
		setLore(launch,"§7§oSee your rocket in action");
		rmenu.setItem(23, launch);
		// These keys must be set before updateRocket runs, and the preview item must already sit
		// in slot 4, because updateRocket reads it from there.
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.GENERAL);
		plugin.mu.set(p, "EffectNumber", 1);
		updateRocket(rmenu,p);
		p.openInventory(rmenu);
	}
	
	/**
	 * Each stack in plugin.rocketlist for this player is renamed, given new lore and set to amount
	 * 1 in place, so the stacks held in that list are changed too, not just the copies shown.
	 */
	public void openRocketList(Player p){
		String name = p.getName();
		List<ItemStack> rockets = plugin.rocketlist.get(name);
		Inventory i = plugin.getServer().createInventory(p, 36, "§l§oRocket list:");
		for(ItemStack rocket: rockets){
			rename(rocket,"§5§oRocket");
			setLore(rocket,"§7§oThis is a rocket on your list");
			rocket.setAmount(1);
			// addItem puts each rocket in the next free slot of the 36.
			i.addItem(rocket);
		}
		p.openInventory(i);
	}
	
	/**
	 * Builds one firework item for each key under Rockets; because the keys come from that same
	 * section, the hasRocket check inside getFromConfig always finds them.
	 */
	public void openCreations(Player p){
		Configuration rockets = plugin.getRockets();
		if (rockets.getConfigurationSection("Rockets") == null){
			p.sendMessage(plugin.prefix+"§c§oYou don't have any saved rockets, yet!");
			return;
		}
		Inventory i = plugin.getServer().createInventory(p, 45, "§l§oRocket creations:");
		for(String sub: rockets.getConfigurationSection("Rockets").getKeys(false)){
			ItemStack is = getFromConfig(p,sub);
			if (is != null){
				// The display name is the saved key with a color prefix, so the stored spelling is
				// what the player sees.
				rename(is,"§5§o"+sub);
				setLore(is,"§7§oThis is a rocket creation");
				i.addItem(is);
			}
		}
		p.sendMessage(plugin.prefix+"§a§oRocket creations opened!");
		p.openInventory(i);
	}
	
	public void setupColors(Inventory i, Player p){
		// Clearing first removes the buttons of the previous submenu, apart from the save and
		// launch buttons.
		clearEditor(i);
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.COLORS);
		// The damage values here must match the cases in getColorByData; value 9 (pink) has no
		// button. Buttons fill three rows of five: slots 9-13, 18-22 and 27-31.
		ItemStack black = new ItemStack(351,1,(short)0);
		rename(black,"§0§lBlack color");
		setLore(black,"§7§lAdds black color");
		i.setItem(9, black);
		ItemStack red = new ItemStack(351,1,(short)1);
		rename(red,"§4§lRed color");
		setLore(red,"§7§lAdds red color");
		i.setItem(10, red);
		ItemStack green = new ItemStack(351,1,(short)2);
		rename(green,"§2§lGreen color");
		setLore(green,"§7§lAdds green color");
		i.setItem(11, green);
		ItemStack brown = new ItemStack(351,1,(short)3);
		rename(brown,"§f§lBrown color");
		setLore(brown,"§7§lAdds brown color");
		i.setItem(12, brown);
		// This Dark blue button carries data 4, which getColorByData maps to BLUE, while the Blue
		// button below carries 12, which maps to LIGHT_BLUE.
		ItemStack dblue = new ItemStack(351,1,(short)4);
		rename(dblue,"§1§lDark blue color");
		setLore(dblue,"§7§lAdds dark blue color");
		i.setItem(13, dblue);
		ItemStack purple = new ItemStack(351,1,(short)5);
		rename(purple,"§5§lPurple color");
		setLore(purple,"§7§lAdds purple color");
		i.setItem(18, purple);
		ItemStack cyan = new ItemStack(351,1,(short)6);
		rename(cyan,"§3§lCyan color");
		setLore(cyan,"§7§lAdds cyan color");
		i.setItem(19, cyan);
		ItemStack lgray = new ItemStack(351,1,(short)7);
		rename(lgray,"§7§lLight gray color");
		setLore(lgray,"§7§lAdds light gray color");
		i.setItem(20, lgray);
		ItemStack gray = new ItemStack(351,1,(short)8);
		rename(gray,"§8§lGray color");
		setLore(gray,"§7§lAdds gray color");
		i.setItem(21, gray);
		ItemStack magenta = new ItemStack(351,1,(short)13);
		rename(magenta,"§d§lMagenta color");
		setLore(magenta,"§7§lAdds magenta color");
		i.setItem(22, magenta);
		ItemStack lime = new ItemStack(351,1,(short)10);
		rename(lime,"§a§lLime color");
		setLore(lime,"§7§lAdds lime color");
		i.setItem(27, lime);
		ItemStack yellow = new ItemStack(351,1,(short)11);
		rename(yellow,"§e§lYellow color");
		setLore(yellow,"§7§lAdds yellow color");
		i.setItem(28, yellow);
		ItemStack blue = new ItemStack(351,1,(short)12);
		rename(blue,"§9§lBlue color");
		setLore(blue,"§7§lAdds blue color");
		i.setItem(29, blue);
		ItemStack orange = new ItemStack(351,1,(short)14);
		rename(orange,"§6§lOrange color");
		setLore(orange,"§7§lAdds orange color");
		i.setItem(30, orange);
		ItemStack white = new ItemStack(351,1,(short)15);
		rename(white,"§f§lWhite color");
		setLore(white,"§7§lAdds white color");
		i.setItem(31, white);
		// The cookie in slot 32 names the color list that clicks now edit, as chosen by
		// hasFadeOption: explosion colors when Fade is false or unset, fade colors when it is
		// true.
		ItemStack nsetting = new ItemStack(Material.COOKIE);
		if(!hasFadeOption(p)){
			rename(nsetting,"§8§oExplosion colors");
			setLore(nsetting,"§7§oClick to choose fade colors");
		}
		else{
			plugin.ru.rename(nsetting,"§8§oFade colors");
			plugin.ru.setLore(nsetting,"§7§oClick to choose explosion colors");
			plugin.mu.set(p, "Fade", true);
		}
		i.setItem(32, nsetting);
	}
	
	/**
	 * Trail and twinkle are only offered once the current effect has at least one main color;
	 * without one, only the lore of the Effects button in slot 1 changes to a warning and the open
	 * submenu stays.
	 */
	public void setupEffects(Inventory i, Player p){
		if(!hasColors(p)){
			ItemStack ebutton = i.getItem(1);
			setLore(ebutton,"§4§oYou must set some colors first!");
			return;
		}
		// The normal lore is put back here, so a warning shown by an earlier click disappears.
		ItemStack ebutton = i.getItem(1);
		setLore(ebutton,"§7§oOpens effects menu");
		clearEditor(i);
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.EFFECTS);
		ItemStack glow = new ItemStack(Material.GLOWSTONE_DUST);
		rename(glow,"§e§lTwinkle effect");
		setLore(glow,"§7§lAdds twinkle effect");
		i.setItem(9, glow);
		ItemStack dia = new ItemStack(Material.DIAMOND);
		rename(dia,"§b§lTrail effect");
		setLore(dia,"§7§lAdds trail effect");
		i.setItem(10, dia);
	}
	
	/**
	 * Uses the same colors-first gate as setupEffects. Slots 9 to 13 must keep the order that
	 * setShapeAction maps to BALL, BALL_LARGE, STAR, CREEPER and BURST.
	 */
	public void setupShapes(Inventory i, Player p){
		if(!hasColors(p)){
			ItemStack sbutton = i.getItem(2);
			setLore(sbutton,"§4§oYou must set some colors first!");
			return;
		}
		ItemStack sbutton = i.getItem(2);
		setLore(sbutton,"§7§oOpens shapes menu");
		clearEditor(i);
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.SHAPES);
		ItemStack small = new ItemStack(Material.FIREWORK_CHARGE);
		rename(small,"§5§lSmall ball shape");
		setLore(small,"§7§lSets shape to small ball");
		i.setItem(9, small);
		ItemStack large = new ItemStack(Material.FIREBALL);
		rename(large,"§c§lLarge ball shape");
		setLore(large,"§7§lSets shape to large ball");
		i.setItem(10, large);
		ItemStack star = new ItemStack(Material.GOLD_NUGGET);
		rename(star,"§6§lStar shape");
		setLore(star,"§7§lSets shape to star");
		i.setItem(11, star);
		ItemStack creeper = new ItemStack(Material.SKULL_ITEM,1,(short)4);
		rename(creeper,"§a§lCreeper shape");
		setLore(creeper,"§7§lSets shape to creeper");
		i.setItem(12, creeper);
		ItemStack burst = new ItemStack(Material.FEATHER);
		rename(burst,"§e§lBurst shape");
		setLore(burst,"§7§lSets shape to burst");
		i.setItem(13, burst);
	}
	
	/**
	 * Powers need no colors. Slots 9 to 13 here match the cases in setPowerAction, which turn them
	 * into powers 1 to 5.
	 */
	public void setupPowers(Inventory i, Player p){
		clearEditor(i);
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.POWERS);
		ItemStack p1 = new ItemStack(Material.LAVA_BUCKET);
		rename(p1,"§f§lPower 1");
		setLore(p1,"§7§lSets power to 1");
		i.setItem(9, p1);
		ItemStack p2 = new ItemStack(Material.LAVA_BUCKET);
		rename(p2,"§e§lPower 2");
		setLore(p2,"§7§lSets power to 2");
		i.setItem(10, p2);
		ItemStack p3 = new ItemStack(Material.LAVA_BUCKET);
		rename(p3,"§6§lPower 3");
		setLore(p3,"§7§lSets power to 3");
		i.setItem(11, p3);
		ItemStack p4 = new ItemStack(Material.LAVA_BUCKET);
		rename(p4,"§c§lPower 4");
		setLore(p4,"§7§lSets power to 4");
		i.setItem(12, p4);
		ItemStack p5 = new ItemStack(Material.LAVA_BUCKET);
		rename(p5,"§4§lPower 5");
		setLore(p5,"§7§lSets power to 5");
		i.setItem(13, p5);
	}
	
	/**
	 * Falls back to 1 when the key is unset; the cast means EffectNumber must always be stored as
	 * an Integer.
	 */
	public int getEffectNumber(Player p){
		if (!plugin.mu.hasKey(p, "EffectNumber")) return 1;
		return (Integer) plugin.mu.get(p, "EffectNumber");
	}
	
	/**
	 * An unset Fade key counts as false, which is the explosion-color list.
	 */
	public Boolean hasFadeOption(Player p){
		if (!plugin.mu.hasKey(p, "Fade")) return false;
		Boolean fade = (Boolean) plugin.mu.get(p, "Fade");
		return fade.booleanValue();
	}
	
	/**
	 * Picks FadeColors.n or Colors.n for the current effect number n; when the key is missing it
	 * returns a new empty list, which addColor and deleteColor then store through setColors.
	 */
	public List<Color> getColors(Player p, Boolean fade){
		int enumber = getEffectNumber(p);
		if (fade){
			if (!plugin.mu.hasKey(p, "FadeColors."+enumber)) return new ArrayList<Color>();
			return (List<Color>) plugin.mu.get(p, "FadeColors."+enumber);
		}
		if (!plugin.mu.hasKey(p, "Colors."+enumber)) return new ArrayList<Color>();
		return (List<Color>) plugin.mu.get(p, "Colors."+enumber);
	}
	
	public void setColors(Player p, List<Color> colors, Boolean fade){
		int enumber = getEffectNumber(p);
		if (fade){
			plugin.mu.set(p, "FadeColors."+enumber, colors);
		}else{
			plugin.mu.set(p, "Colors."+enumber, colors);
		}
	}
	
	/**
	 * A color already in the list is skipped, so each color appears at most once and the order of
	 * first adds is kept; for example, adding red, blue and then red again leaves [red, blue].
	 */
	public void addColor(Player p, Color c, Boolean fade){
		List<Color> colors = getColors(p,fade);
		if (!colors.contains(c)) colors.add(c);
		setColors(p,colors,fade);
	}
	
	/**
	 * remove(Object) drops the matching color; the list is written back even when nothing changed.
	 */
	public void deleteColor(Player p, Color c, Boolean fade){
		List<Color> colors = getColors(p,fade);
		if (colors.contains(c)) colors.remove(c);
		setColors(p,colors,fade);
	}
	
	/**
	 * A data value outside 0-15 gives null.
	 */
	public Color getColorByData(byte data){
		// Values 0-15 each map to one dye color; for example, the green button with data 2 yields
		// GREEN's firework color.
		switch(data){
			case 0: return DyeColor.BLACK.getFireworkColor();
			case 1: return DyeColor.RED.getFireworkColor();
			case 2: return DyeColor.GREEN.getFireworkColor();
			case 3: return DyeColor.BROWN.getFireworkColor();
			case 4: return DyeColor.BLUE.getFireworkColor();
			case 5: return DyeColor.PURPLE.getFireworkColor();
			case 6: return DyeColor.CYAN.getFireworkColor();
			case 7: return DyeColor.SILVER.getFireworkColor();
			case 8: return DyeColor.GRAY.getFireworkColor();
			case 9: return DyeColor.PINK.getFireworkColor();
			case 10: return DyeColor.LIME.getFireworkColor();
			case 11: return DyeColor.YELLOW.getFireworkColor();
			case 12: return DyeColor.LIGHT_BLUE.getFireworkColor();
			case 13: return DyeColor.MAGENTA.getFireworkColor();
			case 14: return DyeColor.ORANGE.getFireworkColor();
			case 15: return DyeColor.WHITE.getFireworkColor();
			default: return null;
		}
	}
	
	/**
	 * This is the inverse of getColorByData. A color outside the table gives -1, which
	 * parseByteList drops when the list is reloaded.
	 */
	public byte getDataByColor(Color c){
		// Walks the table from white down to black and returns the first dye whose firework color
		// equals c.
		if(c.equals(DyeColor.WHITE.getFireworkColor())) return 15;
		if(c.equals(DyeColor.ORANGE.getFireworkColor())) return 14;
		if(c.equals(DyeColor.MAGENTA.getFireworkColor())) return 13;
		if(c.equals(DyeColor.LIGHT_BLUE.getFireworkColor())) return 12;
		if(c.equals(DyeColor.YELLOW.getFireworkColor())) return 11;
		if(c.equals(DyeColor.LIME.getFireworkColor())) return 10;
		if(c.equals(DyeColor.PINK.getFireworkColor())) return 9;
		if(c.equals(DyeColor.GRAY.getFireworkColor())) return 8;
		if(c.equals(DyeColor.SILVER.getFireworkColor())) return 7;
		if(c.equals(DyeColor.CYAN.getFireworkColor())) return 6;
		if(c.equals(DyeColor.PURPLE.getFireworkColor())) return 5;
		if(c.equals(DyeColor.BLUE.getFireworkColor())) return 4;
		if(c.equals(DyeColor.BROWN.getFireworkColor())) return 3;
		if(c.equals(DyeColor.GREEN.getFireworkColor())) return 2;
		if(c.equals(DyeColor.RED.getFireworkColor())) return 1;
		if(c.equals(DyeColor.BLACK.getFireworkColor())) return 0;
		return -1;
	}
	
	/**
	 * Slots that are empty or hold anything other than item id 351, the dye buttons from
	 * setupColors, are ignored. The clicked item's data value picks the color; for example, slot
	 * 10 holds red with data 1. Which list gets the color is decided by hasFadeOption(p).
	 */
	public void addColorAction(Inventory i, Player p, int slot, Boolean fade){
		ItemStack click = i.getItem(slot);
		if (click == null || click.getTypeId() != 351) return;
		byte data = click.getData().getData();
		Color c = getColorByData(data);
		if (c == null) return;
		addColor(p,c,hasFadeOption(p));
		// The preview is rebuilt after every change so slot 4 always matches the draft.
		updateRocket(i,p);
	}
	
	/**
	 * The mirror of addColorAction: same slot and id checks and the same list choice, but it
	 * removes the color.
	 */
	public void deleteColorAction(Inventory i, Player p, int slot, Boolean fade){
		ItemStack click = i.getItem(slot);
		if (click == null || click.getTypeId() != 351) return;
		byte data = click.getData().getData();
		Color c = getColorByData(data);
		if (c == null) return;
		deleteColor(p,c,hasFadeOption(p));
		updateRocket(i,p);
	}
	
	/**
	 * The amount of the stack in slot 6 is the effect number on display. A left click adds 1 and
	 * any other click subtracts 1, then the result is clamped to 1..3; for example, amount 3 with
	 * a left click gives 4, which is clamped back to 3.
	 */
	public void switchEffectAction(Inventory i, Player p, Boolean left){
		ItemStack s = i.getItem(6);
		int oldnum = s.getAmount();
		int num = 2;
		if (left) num = oldnum + 1;
		else num = oldnum -1;
		if (num > 3){
			num = 3;
		}
		else if(num < 1) num = 1;
		int enumber = getEffectNumber(p);
		// Leaves without doing anything when the clamped number equals the stored EffectNumber,
		// such as clicking past either end.
		if (enumber == num) return;
		ItemStack rocket = i.getItem(4);
		FireworkMeta fm = (FireworkMeta) rocket.getItemMeta();
		List<FireworkEffect> effects = fm.getEffects();
		// The preview only holds effects that have colors. With exactly one effect you cannot jump
		// to number 3, and with none you cannot move to number 2.
		if(effects.size() == 1 && num == 3) return;
		if(effects.size() == 0 && num == 2) return;
		// The button amount and EffectNumber are changed together so they stay equal. Fade and
		// CurrentMenu are reset so the next color click edits the main list of the new effect.
		i.getItem(6).setAmount(num);
		clearEditor(i);
		plugin.mu.set(p, "EffectNumber", num);
		plugin.mu.set(p, "Fade", false);
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.GENERAL);
	}
	
	/**
	 * flicker chooses the key: true writes Flicker.n and false writes Trail.n, where n is the
	 * current effect number.
	 */
	public void setEffect(Player p, Boolean flicker, Boolean enable){
		int enumber = getEffectNumber(p);
		if (flicker) plugin.mu.set(p, "Flicker."+enumber, enable);
		else plugin.mu.set(p, "Trail."+enumber, enable);
	}
	
	/**
	 * Slot 9 is the twinkle button and slot 10 the trail button from setupEffects; any other slot
	 * returns without rebuilding the preview.
	 */
	public void changeEffectAction(Inventory i,Player p, int slot, Boolean enable){
		switch(slot){
			case 9:
				setEffect(p, true, enable);
				break;
			case 10:
				setEffect(p, false, enable);
				break;
			default:
				return;
		}
		updateRocket(i,p);
	}
	
	/**
	 * Returns null when no shape is set, while getFireworkEffect treats a missing shape as BALL.
	 */
	public FireworkEffect.Type getShape(Player p){
		int enumber = getEffectNumber(p);
		if (!plugin.mu.hasKey(p, "Shape."+enumber)) return null;
		return (FireworkEffect.Type) plugin.mu.get(p, "Shape."+enumber);
	}
	
	public void removeShape(Player p){
		int enumber = getEffectNumber(p);
		if (!plugin.mu.hasKey(p, "Shape."+enumber)) return;
		plugin.mu.remove(p, "Shape."+enumber);
	}
	
	public void setShape(Player p, FireworkEffect.Type shape){
		int enumber = getEffectNumber(p);
		plugin.mu.set(p, "Shape."+enumber, shape);
	}
	
	/**
	 * With remove set, the slot is ignored and the current effect goes back to the default BALL
	 * shape the next time the preview is built.
	 */
	public void setShapeAction(Inventory i,Player p, int slot, Boolean remove){
		if(remove){
			removeShape(p);
			updateRocket(i,p);
			return;
		}
		FireworkEffect.Type shape = null;
		switch(slot){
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
		if(shape == null) return;
		// Choosing the shape already set returns early and skips the rebuild.
		FireworkEffect.Type current = getShape(p);
		if(shape == current) return;
		setShape(p, shape);
		updateRocket(i,p);
	}
	
	/**
	 * A reset removes the stored power and rebuilds the preview with power 0.
	 */
	public void setPowerAction(Inventory i,Player p, int slot, Boolean reset){
		// Power is one value for the whole rocket, not one per effect number.
		if(reset){
			if(plugin.mu.hasKey(p, "Power")) plugin.mu.remove(p, "Power");
			updateRocket(i,p);
			return;
		}
		int power = 0;
		switch(slot){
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
		// For example, a click on slot 11 stores power 3, and the next updateRocket writes it into
		// the preview's meta.
		plugin.mu.set(p, "Power", power);
		updateRocket(i,p);
	}
	
	/**
	 * Looks only at the main colors of the current effect number; fade colors do not count.
	 */
	public Boolean hasColors(Player p){
		if (getColors(p,false).size() > 0) return true;
		return false;
	}
	
	/**
	 * Always checks effect 1, whatever effect is being edited. If only effect 2 has colors,
	 * updateRocket and getDesignedRocket add no effects at all.
	 */
	public Boolean hasMinimumColors(Player p){
		if (!plugin.mu.hasKey(p, "Colors.1")) return false;
		if (((List<Color>) plugin.mu.get(p, "Colors.1")).size() > 0) return true;
		return false;
	}
	
	/**
	 * Returns null when effect n has no main colors. The size check also keeps build() from
	 * running with no primary color, which the Bukkit builder rejects. Missing flicker or trail
	 * count as false, a missing shape as BALL and missing fade colors as an empty list.
	 */
	public FireworkEffect getFireworkEffect(Player p, int enumber){
		List<Color> colors = new ArrayList<Color>();
		if (!plugin.mu.hasKey(p, "Colors."+enumber)) return null;
		colors = (List<Color>) plugin.mu.get(p, "Colors."+enumber);
		if (colors.size() < 1) return null;
		List<Color> fcolors = new ArrayList<Color>();
		if (plugin.mu.hasKey(p, "FadeColors."+enumber)) fcolors = (List<Color>) plugin.mu.get(p, "FadeColors."+enumber);
		Boolean flicker = false;
		if (plugin.mu.hasKey(p, "Flicker."+enumber)) flicker = (Boolean) plugin.mu.get(p, "Flicker."+enumber);
		Boolean trail = false;
		if (plugin.mu.hasKey(p, "Trail."+enumber)) trail = (Boolean) plugin.mu.get(p, "Trail."+enumber);
		FireworkEffect.Type shape = FireworkEffect.Type.BALL;
		if (plugin.mu.hasKey(p, "Shape."+enumber)) shape = (FireworkEffect.Type) plugin.mu.get(p, "Shape."+enumber);
		return FireworkEffect.builder().with(shape).flicker(flicker).trail(trail).withColor(colors).withFade(fcolors).build();
	}
	
	/**
	 * Rebuilds the preview from scratch: it clears the effects, sets the power (0 when unset),
	 * then adds effects 1 to 3 in order and skips those without colors. Gaps therefore close up:
	 * if effects 1 and 3 have colors, the preview holds two effects, which is the count
	 * switchEffectAction and saveRocket see.
	 */
	public void updateRocket(Inventory i, Player p){
		ItemStack rocket = i.getItem(4);
		FireworkMeta fm = (FireworkMeta) rocket.getItemMeta();
		fm.clearEffects();
		int power = 0;
		if (plugin.mu.hasKey(p, "Power")) power = (Integer) plugin.mu.get(p, "Power");
		fm.setPower(power);
		if(!hasMinimumColors(p)){
			// Even with no effects the meta is written back, so a power change still shows in the
			// preview.
			rocket.setItemMeta(fm);
			i.setItem(4, rocket);
			return;
		}
		for(int a = 1;a <= 3;a++){
			FireworkEffect effect = getFireworkEffect(p, a);
			if (effect == null) continue;
			fm.addEffect(effect);
		}
		rocket.setItemMeta(fm);
		i.setItem(4, rocket);
	}
	
	/**
	 * Empties slots 7-35 so the next submenu starts clean; the top buttons and preview in slots
	 * 0-6 are left as they are.
	 */
	public void clearEditor(Inventory i){
		for(int a = 7;a <= 35;a++){
			// slots 14 and 23 hold the save and launch buttons
			if (a == 14 || a == 23) continue;
			i.setItem(a, new ItemStack(Material.AIR));
		}
	}
	
	/**
	 * Drops the power and all three effects, clears the submenu and sets the Switch amount back to
	 * 1 so it matches EffectNumber 1. The preview then rebuilds as an empty firework with power 0.
	 */
	public void resetRocketAction(Inventory i, Player p){
		plugin.mu.remove(p, "Power");
		clearEffects(p);
		clearEditor(i);
		i.getItem(6).setAmount(1);
		updateRocket(i,p);
		plugin.mu.set(p, "CurrentMenu", UltimateRockets.MenuType.GENERAL);
		plugin.mu.set(p, "EffectNumber", 1);
	}
	
	/**
	 * Removes all three effects of the draft.
	 */
	public void clearEffects(Player p){
		// Power is not one of these keys; callers that need it cleared, such as resetRocketAction,
		// remove it themselves.
		for(int a = 1; a <= 3;a++){
			plugin.mu.removeAll(p, new String[]{"Colors."+a,"FadeColors."+a,"Flicker."+a,"Trail."+a,"Shape."+a});
		}
	}
	
	/**
	 * Changes the stack in place and returns that same stack, so a call on a stack held elsewhere
	 * also changes it there.
	 */
	public ItemStack rename(ItemStack item, String name){
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);
		return item;
	}
	
	/**
	 * Replaces the whole lore with this one line.
	 */
	public ItemStack setLore(ItemStack item, String lore){
		ItemMeta im = item.getItemMeta();
		List<String> ll = new ArrayList<String>();
		ll.add(lore);
		im.setLore(ll);
		item.setItemMeta(im);
		return item;
	}
	
	/**
	 * Sets the lore to an empty list and returns the same stack.
	 */
	public ItemStack delLore(ItemStack item){
		ItemMeta im = item.getItemMeta();
		List<String> ll = new ArrayList<String>();
		im.setLore(ll);
		item.setItemMeta(im);
		return item;
	}
	
	/**
	 * Saves the effects of the given item, not the draft keys, under Rockets.<index>. An item with
	 * no effects, or a name equal to a saved one ignoring case, is refused with a message.
	 */
	public void saveRocket(ItemStack i, Player p, String index){
		Configuration rockets = plugin.getRockets();
		FireworkMeta fm = (FireworkMeta) i.getItemMeta();
		int power = fm.getPower();
		List<FireworkEffect> fe = fm.getEffects();
		if (fe.size() == 0){
			p.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't save a rocket without an effect!");
			return;
		}
		if (rockets.getConfigurationSection("Rockets") != null){
			// Names are taken ignoring case, as every lookup ignores it.
			for(String r: rockets.getConfigurationSection("Rockets").getKeys(false)){
				// A null index never equals an existing key here, so it passes on to
				// generateIndex.
				if(r.equalsIgnoreCase(index)){
					p.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A rocket with that name has already been saved!");
					return;
				}
			}
		}
		if (index == null) index = generateIndex(rockets);
		rockets.set("Rockets." + index + ".Power", power);
		int a = 1;
		// Effects are numbered Effect1, Effect2 and so on in the item's order. Colors are stored
		// as data strings, for example "1, 4" for red and blue, and the shape as its enum name,
		// which loadFromConfig reads back with valueOf.
		for(FireworkEffect effect: fe){
			FireworkEffect.Type shape = effect.getType();
			Boolean flicker = effect.hasFlicker();
			Boolean trail = effect.hasTrail();
			String colors = parseColorList(effect.getColors());
			String fcolors = parseColorList(effect.getFadeColors());
			rockets.set("Rockets." + index + ".Effect" + a + ".Flicker",flicker);
			rockets.set("Rockets." + index + ".Effect" + a + ".Trail",trail);
			rockets.set("Rockets." + index + ".Effect" + a + ".Shape",shape.name());
			rockets.set("Rockets." + index + ".Effect" + a + ".Colors",colors);
			// An empty fade list is not written at all; both loaders treat a missing FadeColors
			// key as an empty list.
			if(fcolors.length() > 0) rockets.set("Rockets." + index + ".Effect" + a + ".FadeColors",fcolors);
			a++;
		}
		// Only after every value has been set is the configuration written out with saveRockets.
		plugin.saveRockets();
		p.sendMessage(plugin.prefix + "§b§oRocket saved as §6§o" +index + "§b§o!");
	}
	
	/**
	 * Collects the numbers after "Rocket" in existing keys and returns the smallest positive one
	 * not taken. For example, keys Rocket1, Rocket3 and MyRocket give used = [1, 3]; "My" fails to
	 * parse and is skipped, so the result is Rocket2. The contains check is case-sensitive.
	 */
	public String generateIndex(Configuration rockets){
		ArrayList<Integer> used = new ArrayList<Integer>();
		if (rockets.getConfigurationSection("Rockets") != null){
		for(String sub: rockets.getConfigurationSection("Rockets").getKeys(false)){
			if(sub.contains("Rocket")){
				try{
					// Every "Rocket" substring is removed, so a key such as Rocket1Rocket also
					// counts as number 1.
					int id = Integer.parseInt(sub.replace("Rocket", ""));
					used.add(id);
				}catch(NumberFormatException e){
					// a custom name that merely contains "Rocket", not a generated index
				}
			}
		}
		}
		int start = 1;
		if (used.size() > 0){
		while(used.contains(start)){
			start++;
		}
		}
		String index = "Rocket" + start;
		return index;
	}
	
	/**
	 * Joins the data values with ", ", the exact separator parseByteList splits on; an empty list
	 * gives "". For example, [red, blue] gives "1, 4".
	 */
	public String parseColorList(List<Color> colors){
		String clist = "";
		for(Color c: colors){
			byte b = getDataByColor(c);
			if (clist.length() == 0) clist += b;
			else clist += (", " + b);
		}
		return clist;
	}
	
	/**
	 * The separator must be exactly ", " as written by parseColorList. An empty string yields one
	 * empty token, and parseByte throws on it. Unknown data values, such as -1, are dropped.
	 */
	public List<Color> parseByteList(String blist){
		List<Color> colors = new ArrayList<Color>();
		for(String bstr: blist.split(", ")){
			Color c = getColorByData(Byte.parseByte(bstr));
			if (c != null) colors.add(c);
		}
		return colors;
	}
	
	/**
	 * Builds the same firework as updateRocket, with power and effects 1-3 gated on effect 1's
	 * colors, but as a new stack with no name or lore instead of writing slot 4.
	 */
	public ItemStack getDesignedRocket(Player p){
		ItemStack rocket = new ItemStack(Material.FIREWORK);
		FireworkMeta fm = (FireworkMeta) rocket.getItemMeta();
		fm.clearEffects();
		int power = 0;
		if (plugin.mu.hasKey(p, "Power")) power = (Integer) plugin.mu.get(p, "Power");
		fm.setPower(power);
		if(!hasMinimumColors(p)){
			rocket.setItemMeta(fm);
			return rocket;
		}
		for(int a = 1;a <= 3;a++){
			FireworkEffect effect = getFireworkEffect(p, a);
			if (effect == null) continue;
			fm.addEffect(effect);
		}
		rocket.setItemMeta(fm);
		return rocket;
	}
	
	/**
	 * Effect i of the item becomes draft effect number i; effects the item lacks are cleared.
	 */
	public void loadFromItem(Player p, ItemStack i){
		FireworkMeta fm = (FireworkMeta) i.getItemMeta();
		int power = fm.getPower();
		List<FireworkEffect> fe = fm.getEffects();
		if (fe.size() == 0){
			p.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't load a rocket without an effect!");
			return;
		}
		// Power is set before clearEffects, which leaves the Power key alone. EffectNumber is not
		// changed by loading.
		plugin.mu.set(p, "Power", power);
		clearEffects(p);
		int a = 1;
		for(FireworkEffect effect: fe){
			FireworkEffect.Type shape = effect.getType();
			Boolean flicker = effect.hasFlicker();
			Boolean trail = effect.hasTrail();
			// The effect's lists are read-only, and the editor changes the draft's lists in place.
			List<Color> colors = new ArrayList<Color>(effect.getColors());
			List<Color> fcolors = new ArrayList<Color>(effect.getFadeColors());
			plugin.mu.set(p,"Colors."+a,colors);
			plugin.mu.set(p,"FadeColors."+a,fcolors);
			plugin.mu.set(p,"Shape."+a,shape);
			plugin.mu.set(p,"Flicker."+a,flicker);
			plugin.mu.set(p,"Trail."+a,trail);
			a++;
		}
		p.sendMessage(plugin.prefix + "§b§oRocket in your hand has been loaded!");
	}
	
	/**
	 * Loads a saved rocket into the draft keys. The name is matched ignoring case and then turned
	 * into the stored spelling for every path. A missing Power reads as 0 through getInt.
	 */
	public void loadFromConfig(Player p, String rocket){
		if (!hasRocket(rocket)){
			p.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A rocket with that name doesn't exist!");
			return;
		}
		String index = getCorrectRocketName(rocket);
		Configuration rockets = plugin.getRockets();
		plugin.mu.set(p, "Power", rockets.getInt("Rockets."+index+".Power"));
		clearEffects(p);
		for(int a = 1; a <= 3; a++){
			// A missing EffectN section is skipped, so that effect number stays cleared by
			// clearEffects above.
			if(rockets.getConfigurationSection("Rockets."+index+".Effect"+a) == null) continue;
			Boolean flicker = rockets.getBoolean("Rockets."+index+".Effect"+a+".Flicker");
			Boolean trail = rockets.getBoolean("Rockets."+index+".Effect"+a+".Trail");
			// The stored shape name must match a FireworkEffect.Type constant, as saveRocket
			// writes it, or valueOf throws.
			FireworkEffect.Type shape = FireworkEffect.Type.valueOf(rockets.getString("Rockets."+index+".Effect"+a+".Shape"));
			List<Color> colors = parseByteList(rockets.getString("Rockets."+index+".Effect"+a+".Colors"));
			List<Color> fcolors = new ArrayList<Color>();
			String fblist = rockets.getString("Rockets."+index+".Effect"+a+".FadeColors");
			if(fblist != null) fcolors = parseByteList(fblist);
			plugin.mu.set(p,"Flicker."+a,flicker);
			plugin.mu.set(p,"Trail."+a,trail);
			plugin.mu.set(p,"Shape."+a,shape);
			plugin.mu.set(p,"Colors."+a,colors);
			plugin.mu.set(p,"FadeColors."+a,fcolors);
		}
		p.sendMessage(plugin.prefix + "§b§oThe rocket §6§o" +index + " §b§ohas been loaded!");
	}
	
	/**
	 * Compares only the top-level keys under Rockets, ignoring case, so "rocket1" finds a rocket
	 * saved as Rocket1.
	 */
	public Boolean hasRocket(String rocket){
		Configuration rockets = plugin.getRockets();
		if (rockets.getConfigurationSection("Rockets") == null) return false;
		for(String r: rockets.getConfigurationSection("Rockets").getKeys(false)){
			if (r.equalsIgnoreCase(rocket)) return true;
		}
		return false;
	}
	
	/**
	 * Returns the stored spelling of the name, or null when no such rocket is saved.
	 */
	public String getCorrectRocketName(String rocket){
		Configuration rockets = plugin.getRockets();
		if (rockets.getConfigurationSection("Rockets") == null) return null;
		for(String r: rockets.getConfigurationSection("Rockets").getKeys(false)){
			if (r.equalsIgnoreCase(rocket)) return r;
		}
		return null;
	}
	
	/**
	 * Rebuilds a saved rocket as a firework item with the same parsing as loadFromConfig, without
	 * touching any draft keys. It takes a CommandSender so callers that are not players can use
	 * it, and returns null after a message when the name is unknown. Name and lore are left for
	 * callers, such as openCreations, to set.
	 */
	public ItemStack getFromConfig(CommandSender p, String rocket){
		if (!hasRocket(rocket)){
			p.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A rocket with that name doesn't exist!");
			return null;
		}
		String index = getCorrectRocketName(rocket);
		Configuration rockets = plugin.getRockets();
		ItemStack i = new ItemStack(Material.FIREWORK);
		FireworkMeta fm = (FireworkMeta) i.getItemMeta();
		fm.setPower(rockets.getInt("Rockets."+index+".Power"));
		for(int a = 1; a <= 3; a++){
			if(rockets.getConfigurationSection("Rockets."+index+".Effect"+a) == null) continue;
			Boolean flicker = rockets.getBoolean("Rockets."+index+".Effect"+a+".Flicker");
			Boolean trail = rockets.getBoolean("Rockets."+index+".Effect"+a+".Trail");
			FireworkEffect.Type shape = FireworkEffect.Type.valueOf(rockets.getString("Rockets."+index+".Effect"+a+".Shape"));
			List<Color> colors = parseByteList(rockets.getString("Rockets."+index+".Effect"+a+".Colors"));
			List<Color> fcolors = new ArrayList<Color>();
			String fblist = rockets.getString("Rockets."+index+".Effect"+a+".FadeColors");
			if(fblist != null) fcolors = parseByteList(fblist);
			fm.addEffect(FireworkEffect.builder().with(shape).flicker(flicker).trail(trail).withColor(colors).withFade(fcolors).build());
		}
		i.setItemMeta(fm);
		return i;
	}
	
	/**
	 * The name is used exactly as given, with no case-insensitive lookup as in hasRocket. Setting
	 * a path to null removes it from a Bukkit configuration, and the change is then written with
	 * saveRockets.
	 */
	public void deleteRocket(String rocket){
		Configuration rockets = plugin.getRockets();
		rockets.set("Rockets."+rocket, null);
		plugin.saveRockets();
	}
	
	/**
	 * True when the item's firework meta holds at least one effect; the cast requires a firework
	 * item.
	 */
	public Boolean hasEffects(ItemStack i){
		FireworkMeta fm = (FireworkMeta) i.getItemMeta();
		List<FireworkEffect> effects = fm.getEffects();
		if (effects.size() > 0) return true;
		return false;
	}
}
