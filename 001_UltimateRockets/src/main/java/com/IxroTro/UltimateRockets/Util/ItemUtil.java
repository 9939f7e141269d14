/*
 * Builds three custom items (Firecracker, Etna, Light Ball) from vanilla materials, with coloured
 * names, lore and an empty enchantment list for glow. It registers their shaped crafting recipes
 * and recognises the items again by display name, plus a data value of 5 for the Throw variants.
 * Dropped items are driven by self-rescheduling tasks on the server scheduler: checkFirecracker
 * polls until the item rests and then hands off to createExplosion, hoverLightBall lifts the item
 * until it reaches a height or hits an obstacle, and sprayParticles repeats bursts a set number of
 * times. Each firework burst goes through playFirework, which shows one effect without leaving a
 * firework entity behind.
 */
package com.IxroTro.UltimateRockets.Util;

import com.IxroTro.UltimateRockets.UltimateRockets;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.v1_5_R1.EntityFireworks;
import net.minecraft.server.v1_5_R1.NBTTagCompound;
import net.minecraft.server.v1_5_R1.NBTTagList;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.Configuration;
import org.bukkit.craftbukkit.v1_5_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftItemStack;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class ItemUtil 
{
	/**
	 * Owning plugin; it supplies the server, scheduler and config, and the plugin.ru object that
	 * the item getters pass name and lore strings to.
	 */
	UltimateRockets plugin;
	public ItemUtil(UltimateRockets instance)
	{
		plugin = instance;
	}

	/**
	 * Shaped recipes match by position, so four are registered: sulphur over stick, stick over
	 * sulphur, and both side-by-side orders. Each yields the glowing item from getFirecracker.
	 */
	public void setupFirecrackerRecipe()
	{
		ItemStack item = getFirecracker();
		ShapedRecipe recipe1 = new ShapedRecipe(item);
		recipe1.shape(new String[] {
			    "A",
			    "B"
			});	
			recipe1.setIngredient('A', Material.SULPHUR);
			recipe1.setIngredient('B', Material.STICK);
		plugin.getServer().addRecipe(recipe1);
		ShapedRecipe recipe2 = new ShapedRecipe(item);
		recipe2.shape(new String[] {
			    "B",
			    "A"
			});	
			recipe2.setIngredient('A', Material.SULPHUR);
			recipe2.setIngredient('B', Material.STICK);
		plugin.getServer().addRecipe(recipe2);
		ShapedRecipe recipe3 = new ShapedRecipe(item);
		recipe3.shape(new String[] {
			    "AB"
			});	
			recipe3.setIngredient('A', Material.SULPHUR);
			recipe3.setIngredient('B', Material.STICK);
		plugin.getServer().addRecipe(recipe3);
		ShapedRecipe recipe4 = new ShapedRecipe(item);
		recipe4.shape(new String[] {
			    "BA"
			});	
			recipe4.setIngredient('A', Material.SULPHUR);
			recipe4.setIngredient('B', Material.STICK);
		plugin.getServer().addRecipe(recipe4);
	}

	/**
	 * Only one vertical recipe is registered (sulphur, fireball, bucket from top to bottom), so no
	 * other arrangement crafts Etna.
	 */
	public void setupEtnaRecipe()
	{
		ItemStack item = getEtna();
		ShapedRecipe recipe1 = new ShapedRecipe(item);
		recipe1.shape(new String[] {
			    "A",
			    "B",
			    "C"
			});	
			recipe1.setIngredient('A', Material.SULPHUR);
			recipe1.setIngredient('B', Material.FIREBALL);
			recipe1.setIngredient('C', Material.BUCKET);
		plugin.getServer().addRecipe(recipe1);
	}

	/**
	 * Four recipes accept sulphur, ender pearl and glowstone dust in a column or a row, in forward
	 * or reversed order; a mixed order such as pearl on top does not match.
	 */
	public void setupLightBallRecipe()
	{
		ItemStack item = getLightBall();
		ShapedRecipe recipe1 = new ShapedRecipe(item);
		recipe1.shape(new String[] {
			    "A",
			    "B",
			    "C"
			});	
			recipe1.setIngredient('A', Material.SULPHUR);
			recipe1.setIngredient('B', Material.ENDER_PEARL);
			recipe1.setIngredient('C', Material.GLOWSTONE_DUST);
		plugin.getServer().addRecipe(recipe1);
		ShapedRecipe recipe2 = new ShapedRecipe(item);
		recipe2.shape(new String[] {
			    "C",
			    "B",
			    "A"
			});	
			recipe2.setIngredient('A', Material.SULPHUR);
			recipe2.setIngredient('B', Material.ENDER_PEARL);
			recipe2.setIngredient('C', Material.GLOWSTONE_DUST);
		plugin.getServer().addRecipe(recipe2);
		ShapedRecipe recipe3 = new ShapedRecipe(item);
		recipe3.shape(new String[] {
			    "ABC"
			});	
			recipe3.setIngredient('A', Material.SULPHUR);
			recipe3.setIngredient('B', Material.ENDER_PEARL);
			recipe3.setIngredient('C', Material.GLOWSTONE_DUST);
		plugin.getServer().addRecipe(recipe3);
		ShapedRecipe recipe4 = new ShapedRecipe(item);
		recipe4.shape(new String[] {
			    "CBA"
			});	
			recipe4.setIngredient('A', Material.SULPHUR);
			recipe4.setIngredient('B', Material.ENDER_PEARL);
			recipe4.setIngredient('C', Material.GLOWSTONE_DUST);
		plugin.getServer().addRecipe(recipe4);
	}

	/**
	 * Works on an NMS copy, so the argument is left unchanged and callers must keep the returned
	 * mirror, as the getters do by reassigning item.
	 */
	public ItemStack setGlow(ItemStack bitem)
	{
		//Adds an ench tag to an item to make the item glow (for custom items)
		net.minecraft.server.v1_5_R1.ItemStack citem = CraftItemStack.asNMSCopy(bitem);
		// An item without a tag gets a fresh compound first; otherwise its existing tag is reused,
		// so data already stored in it is kept alongside the new entry.
		NBTTagCompound tag = null;
		if (!citem.hasTag()) 
		{
		tag = new NBTTagCompound();
		citem.setTag(tag);
		}

		if (tag == null) tag = citem.getTag();
		// The list under "ench" is empty, so the item carries no actual enchantment, and whatever
		// "ench" held before is replaced.
		NBTTagList ench = new NBTTagList();
		tag.set("ench", ench);
		citem.setTag(tag);
		return CraftItemStack.asCraftMirror(citem);
	}

	//Firecracker
	public ItemStack getFirecracker()
	{
		// Plain crafted form with damage 0 and the default amount; the Throw variant below differs
		// by durability 5 and a stack of 64.
		ItemStack item = new ItemStack(Material.BLAZE_ROD);
		plugin.ru.rename(item, "§6§lFirecracker");
		plugin.ru.setLore(item, "§7Right click to throw");
		item = setGlow(item);
		return item;
	}
	/**
	 * Durability 5 is the marker that isFirecrackerThrow tests; the name and lore are the same as
	 * on the plain item.
	 */
	public ItemStack getFirecrackerThrow()
	{
		ItemStack item = new ItemStack(Material.BLAZE_ROD, 64, (short) 5);
		plugin.ru.rename(item, "§6§lFirecracker");
		plugin.ru.setLore(item, "§7Right click to throw");
		item = setGlow(item);
		return item;
	}
	/**
	 * Matches on the display name alone, ignoring case, so it also returns true for a Throw item;
	 * test isFirecrackerThrow first when the two must be told apart.
	 */
	public Boolean isFirecracker(ItemStack item)
	{
		ItemMeta im = item.getItemMeta();
		if (!im.hasDisplayName())
		{
			return false;
		}
		String name = im.getDisplayName();
		if (name.equalsIgnoreCase("§6§lFirecracker"))
		{
			return true;
		}
		return false;
	}
	public Boolean isFirecrackerThrow(ItemStack item)
	{
		ItemMeta im = item.getItemMeta();
		if (!im.hasDisplayName())
		{
			return false;
		}
		String name = im.getDisplayName();
		// The MaterialData byte carries the durability set by the getter, e.g. 5 for a Throw stack
		// and 0 for a crafted one.
		byte data = item.getData().getData();
		if (name.equalsIgnoreCase("§6§lFirecracker") && data == (byte) 5)
		{
			return true;
		}
		return false;
	}

	//Etna
	public ItemStack getEtna()
	{
		ItemStack item = new ItemStack(Material.LAVA_BUCKET);
		plugin.ru.rename(item, "§4§lEtna");
		plugin.ru.setLore(item, "§7Right click to set");
		item = setGlow(item);
		return item;
	}
	public ItemStack getEtnaThrow()
	{
		// Unlike the other Throw getters, this builds a single lava bucket, still marked with
		// durability 5.
		ItemStack item = new ItemStack(Material.LAVA_BUCKET, 1, (short) 5);
		plugin.ru.rename(item, "§4§lEtna");
		plugin.ru.setLore(item, "§7Right click to set");
		item = setGlow(item);
		return item;
	}
	/**
	 * Name-only match, so Throw Etna items pass too.
	 */
	public Boolean isEtna(ItemStack item)
	{
		ItemMeta im = item.getItemMeta();
		if (!im.hasDisplayName())
		{
			return false;
		}
		String name = im.getDisplayName();
		if (name.equalsIgnoreCase("§4§lEtna"))
		{
			return true;
		}
		return false;
	}
	public Boolean isEtnaThrow(ItemStack item)
	{
		ItemMeta im = item.getItemMeta();
		if (!im.hasDisplayName())
		{
			return false;
		}
		String name = im.getDisplayName();
		byte data = item.getData().getData();
		if (name.equalsIgnoreCase("§4§lEtna") && data == (byte) 5)
		{
			return true;
		}
		return false;
	}

	//Light ball
	public ItemStack getLightBall()
	{
		ItemStack item = new ItemStack(Material.MAGMA_CREAM);
		plugin.ru.rename(item, "§e§lLight Ball");
		plugin.ru.setLore(item, "§7Right click to throw");
		item = setGlow(item);
		return item;
	}
	public ItemStack getLightBallThrow()
	{
		ItemStack item = new ItemStack(Material.MAGMA_CREAM, 64, (short) 5);
		plugin.ru.rename(item, "§e§lLight Ball");
		plugin.ru.setLore(item, "§7Right click to throw");
		item = setGlow(item);
		return item;
	}
	/**
	 * Name-only, like isFirecracker, so Light Ball Throw items pass as well.
	 */
	public Boolean isLightBall(ItemStack item)
	{
		ItemMeta im = item.getItemMeta();
		if (!im.hasDisplayName())
		{
			return false;
		}
		String name = im.getDisplayName();
		if (name.equalsIgnoreCase("§e§lLight Ball"))
		{
			return true;
		}
		return false;
	}
	public Boolean isLightBallThrow(ItemStack item)
	{
		ItemMeta im = item.getItemMeta();
		if (!im.hasDisplayName())
		{
			return false;
		}
		String name = im.getDisplayName();
		byte data = item.getData().getData();
		if (name.equalsIgnoreCase("§e§lLight Ball") && data == (byte) 5)
		{
			return true;
		}
		return false;
	}

	//Polls the item's vertical velocity until it has landed, then sets off the explosion
	public void checkFirecracker(Item item)
	{ 
		// Runs every 5 ticks by rescheduling itself; once item.isDead() is true the chain stops
		// and no explosion is scheduled.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() 
		{
	        public void run()  
	        {
	        	if (!item.isDead())
	        	{
	    		double y = item.getVelocity().getY();
	    		// Java's != treats 0.0 and -0.0 as equal, so any exactly zero Y velocity counts as
	    		// landed; any other value, up or down, schedules another check.
	    		if (y != -0.0)
	    		{
	    			checkFirecracker(item);
	    		}
	    		else
	    		{
	    			createExplosion(item);
	    		}
	        	}
	        }
	    }, 5L);
	}

	//Create Explosion
	public void createExplosion(Item item)
	{
		Configuration config = plugin.getConfig();
		// The delay is read in seconds and multiplied by 20 ticks, e.g. 3 gives 60 ticks; it is
		// read at landing time, so a config change applies from the next landing.
		int delay = config.getInt("Firecracker.Delay");
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() 
		{
	        public void run()  
	        {
	        	// The item may be gone by the time the delay ends; then nothing is shown and
	        	// nothing is removed.
	        	if (!item.isDead())
	        	{
	        	Location loc = item.getLocation();
	        	createExplodingParticles(loc);

	        	// Strength 0F, so the blast itself has no force; the firework particles carry the
	        	// visual.
	        	loc.getWorld().createExplosion(loc, 0F);
	    		loc.getWorld().playEffect(loc, Effect.SMOKE, 1);
	    		item.remove();
	        	}
	        }
	    }, delay * 20);
	}

	//Create particles
	public void createExplodingParticles(Location loc)
	{
		List<Color> colors = new ArrayList<Color>();
		colors.add(Color.GRAY);
		colors.add(Color.BLACK);
		List<Color> fcolors = new ArrayList<Color>();
		fcolors.add(Color.SILVER);
		fcolors.add(Color.GRAY);
		fcolors.add(Color.WHITE);
		FireworkEffect.Type type = FireworkEffect.Type.STAR;
		FireworkEffect effect = FireworkEffect.builder().flicker(true).with(type).trail(true).withColor(colors).withFade(fcolors).build();
		playFirework(loc, effect);
	}

	public void createBurstExplosion(Location loc)
	{
		List<Color> allcolors = new ArrayList<Color>();
		allcolors.add(Color.AQUA);
		allcolors.add(Color.BLACK);
		allcolors.add(Color.BLUE);
		allcolors.add(Color.FUCHSIA);
		allcolors.add(Color.GRAY);
		allcolors.add(Color.GREEN);
		allcolors.add(Color.LIME);
		allcolors.add(Color.MAROON);
		allcolors.add(Color.NAVY);
		allcolors.add(Color.OLIVE);
		allcolors.add(Color.ORANGE);
		allcolors.add(Color.PURPLE);
		allcolors.add(Color.RED);
		allcolors.add(Color.SILVER);
		allcolors.add(Color.TEAL);
		allcolors.add(Color.WHITE);
		allcolors.add(Color.YELLOW);
		Random rn = new Random();

		List<Color> colors = new ArrayList<Color>(); //add random colors to list
		// Seven draws from the 17 colours with duplicates skipped, so the burst gets between 1 and
		// 7 distinct colours.
		for (int j = 0; j <= 6; j++)
		{
			int rint = rn.nextInt(allcolors.size());
			Color c = allcolors.get(rint);
			if (!colors.contains(c))
			{
				colors.add(c);
			}
		}
		List<Color> fcolors = new ArrayList<Color>();
		// Here k also advances on each accepted colour, so an added colour uses two iterations.
		// With no duplicates, colours are added at k = 0, 2, 4 and 6, giving at most 4 fade
		// colours and at least 1.
		for (int k = 0; k <= 6; k++)
		{
			int rint = rn.nextInt(allcolors.size());
			Color c = allcolors.get(rint);
			if (!fcolors.contains(c))
			{
				fcolors.add(c);
				k += 1;
			}
		}
		FireworkEffect.Type type = FireworkEffect.Type.BURST;
		FireworkEffect effect = FireworkEffect.builder().flicker(true).with(type).trail(true).withColor(colors).withFade(fcolors).build();
		playFirework(loc, effect);
	}

	public void createExplodingLightBall(Location loc)
	{
		List<Color> colors = new ArrayList<Color>();
		colors.add(Color.ORANGE);
		colors.add(Color.YELLOW);
		List<Color> fcolors = new ArrayList<Color>();
		fcolors.add(Color.SILVER);
		fcolors.add(Color.ORANGE);
		fcolors.add(Color.YELLOW);
		FireworkEffect.Type type = FireworkEffect.Type.BALL_LARGE;
		FireworkEffect effect = FireworkEffect.builder().flicker(true).with(type).trail(true).withColor(colors).withFade(fcolors).build();
		playFirework(loc, effect);
	}

	//Spray particles
	public void sprayParticles(Item item, int amount, long delay)
	{
		// Zero ends the chain by removing the item. A negative amount never reaches zero, so
		// spraying continues until the item dies, and this method then never removes it.
		if (amount == 0)
		{
			item.remove();
			return;
		}
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() 
		{
	        public void run()  
	        {
	    		// The count is copied so each scheduled step passes one less; amount 3 gives three
	    		// bursts spaced delay ticks apart, then removal on the call with 0.
	    		int camount = amount;
	    		item.getLocation().getWorld().playEffect(item.getLocation(), Effect.SMOKE, 1);
	    		createBurstExplosion(item.getLocation());
	    		camount -= 1;
	        	// The alive check follows the effects, so this step's smoke and burst play
	        	// regardless; a dead item only stops the next step.
	        	if (!item.isDead())
	        	{
	    		sprayParticles(item, camount, delay);
	        	}
	        }
	    }, delay);
	}

	//Play particles
	public void playFirework(Location loc, FireworkEffect effect)
	{
		// Spawns a real firework only to carry the effect. Its meta is replaced with this single
		// effect at power 1, entity effect 17 is broadcast for it through the NMS world, and the
		// entity is removed in the same call so it does not persist.
		World world = loc.getWorld();
		Firework fw = world.spawn(loc, Firework.class);
		net.minecraft.server.v1_5_R1.World nmsWorld = ((CraftWorld) world).getHandle();
		EntityFireworks nmsFirework = (EntityFireworks) ((CraftEntity) fw).getHandle();
		FireworkMeta fm = fw.getFireworkMeta();
		fm.clearEffects();
		fm.setPower(1);
		fm.addEffect(effect);
		fw.setFireworkMeta(fm);
		nmsWorld.broadcastEntityEffect(nmsFirework, (byte) 17);
		fw.remove();
	}

	/**
	 * Counts non-air stacks in getContents() and returns true while fewer than 36 are filled (35
	 * gives true, 36 gives false). It ignores which item is to be added.
	 */
	public Boolean hasEnoughSpace(Player p)
	{
		ItemStack[] contents = p.getInventory().getContents();
		int full = 0;
		for (ItemStack is : contents)
		{
			if (is != null && is.getType() != Material.AIR)
			{
				full += 1;
			}
		}
		if (full < 36)
		{
			return true;
		}
		return false;
	}

	/**
	 * Room for the whole stack: empty slots and similar stacks not yet full.
	 */
	public Boolean hasEnoughSpace(Player p, ItemStack item)
	{
		// Room is counted in items, using the incoming item's max stack size. With one empty slot
		// and a similar stack of 60 (max 64), room is 64 + 4 = 68, so a stack of 64 fits.
		int room = 0;
		for (ItemStack is : p.getInventory().getContents())
		{
			if (is == null || is.getType() == Material.AIR)
			{
				room += item.getMaxStackSize();
			}
			else if (is.isSimilar(item))
			{
				room += item.getMaxStackSize() - is.getAmount();
			}
		}
		return room >= item.getAmount();
	}

	public Boolean playerExists(String name)
	{
		return getPlayer(name) != null;
	}

	/**
	 * Delegates to Server.getPlayer, so playerExists is true only when that lookup returns an
	 * online player.
	 */
	public Player getPlayer(String name)
	{
		return plugin.getServer().getPlayer(name);
	}

	public void setNameAndLore(ItemStack item, String name, String lore)
	{
		plugin.ru.rename(item, name);
		plugin.ru.setLore(item, lore);
	}

	/**
	 * Every 5 ticks while the item lives, this sets its Y velocity to speed (keeping X and Z) and
	 * reschedules. It stops once the item has climbed height blocks above start or a non-air block
	 * sits directly above it; either case ends in smoke, a light-ball burst and removal.
	 */
	public void hoverLightBall(Item item, Location start, int height, double speed)
	{ 
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() 
		{
	        public void run()  
	        {
	        	if (!item.isDead())
	        	{
	    		Location iloc = item.getLocation();
	    		// Height is compared in whole blocks: with start at Y 64 and height 10, the burst
	    		// happens once the item's block Y reaches 74 or more.
	    		int cheight = (iloc.getBlockY() - start.getBlockY());
	    		iloc.getWorld().playEffect(iloc, Effect.MOBSPAWNER_FLAMES, 1);

	    		Block above = iloc.getWorld().getBlockAt(iloc.getBlockX(), iloc.getBlockY() + 1, iloc.getBlockZ());
	    		// Computed on every step but used only while the height has not been reached.
	    		Boolean aboveCheck = (above.getType() != Material.AIR);
	    		if (cheight >= height)
	    		{
	    			iloc.getWorld().playEffect(iloc, Effect.SMOKE, 1);
	    			createExplodingLightBall(iloc);
    				item.remove();
	    		}
	    		else
	    		{
	    			if (aboveCheck)
	    			{
	    				iloc.getWorld().playEffect(iloc, Effect.SMOKE, 1);
	    				createExplodingLightBall(iloc);
        				item.remove();
	    			}
	    			else
	    			{
	    			Vector velo = item.getVelocity();
	    			velo.setY(speed);
	    			item.setVelocity(velo);
	    			hoverLightBall(item, start, height, speed);	
	    			}
	    		}
	        	}
	        }
	    }, 5L);
	}
}
