/*
 * Models one rocket launcher at a block location. A constructor fixes how it ends (ShooterType)
 * and what it fires (AmmoType), optionally calls launch, then registers itself through updateList.
 * launch schedules a repeating sync task that on each run first checks the end condition, then
 * fires according to ammoType, then calls updateList again. stop cancels the task but keeps the
 * shooter registered, while destroy also removes it from plugin.shooters and from the shooters
 * configuration. save writes the state under Shooters.<id>, and rocketAmount, durationTime,
 * running and rocket all change while it runs.
 */
package com.IxroTro.UltimateRockets.Shooter;

import com.IxroTro.UltimateRockets.UltimateRockets;
import com.IxroTro.UltimateRockets.Util.SerializationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.configuration.Configuration;
import org.bukkit.inventory.ItemStack;

public class Shooter {
	private String id;
	private ShooterType shooterType;
	private AmmoType ammoType;
	private Location loc;
	/**
	 * Period of the repeating task in server ticks; getDetailedInformation shows it as delay /
	 * 20.0 seconds, so 10 shows as 0.5.
	 */
	private long delay;
	/**
	 * For END_OF_AMOUNT, the launches still to come; each run decrements it until it reaches 0.
	 */
	private int rocketAmount;
	/**
	 * For TIMER, the run length in seconds; stop overwrites it with the seconds left.
	 */
	private int durationTime;
	/**
	 * Wall-clock bounds of a TIMER run in milliseconds, set again on every launch.
	 */
	private long startMillis;
	private long endMillis;
	/**
	 * Item fired by ITEM_ROCKET and FROM_CHEST; for FROM_CHEST it is replaced by getRocket before
	 * every launch.
	 */
	private ItemStack rocket;
	private List<ItemStack> rocketList;
	/**
	 * Only read for CHEST shooters: once hasRockets reports false, true destroys the shooter and
	 * false only stops it.
	 */
	private boolean temp = false;
	private boolean running;
	/**
	 * Id of the scheduled repeating task, -1 until launch has scheduled one; destroy cancels it
	 * only when set.
	 */
	private int task = -1;
	private UltimateRockets plugin;

	/**
	 * Every constructor sets plugin first, because createId reads plugin.shooters, then picks the
	 * type pair, launches if start is true and registers via updateList. This one builds an
	 * END_OF_AMOUNT shooter firing random rockets.
	 */
	public Shooter(final UltimateRockets plugin, Location loc, long delay, boolean start, int rocketAmount) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.rocketAmount = rocketAmount;
		shooterType = ShooterType.END_OF_AMOUNT;
		ammoType = AmmoType.RANDOM;
		if (start) {
			launch();
		}
		updateList();
	}

	public Shooter(final UltimateRockets plugin, Location loc, long delay, boolean start, int rocketAmount, ItemStack rocket) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.rocketAmount = rocketAmount;
		this.rocket = rocket;
		shooterType = ShooterType.END_OF_AMOUNT;
		ammoType = AmmoType.ITEM_ROCKET;
		if (start) {
			launch();
		}
		updateList();
	}

	public Shooter(final UltimateRockets plugin, Location loc, long delay, boolean start, int rocketAmount, List<ItemStack> rocketList) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.rocketAmount = rocketAmount;
		this.rocketList = rocketList;
		shooterType = ShooterType.END_OF_AMOUNT;
		ammoType = AmmoType.ROCKET_LIST;
		if (start) {
			launch();
		}
		updateList();
	}

	/**
	 * The next three constructors make TIMER shooters; the time window is computed in launch, so
	 * one built with start false keeps its full durationTime.
	 */
	public Shooter(final UltimateRockets plugin, Location loc, long delay, int durationTime, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.durationTime = durationTime;
		shooterType = ShooterType.TIMER;
		ammoType = AmmoType.RANDOM;
		if (start) {
			launch();
		}
		updateList();
	}

	public Shooter(final UltimateRockets plugin, Location loc, long delay, int durationTime, ItemStack rocket, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.durationTime = durationTime;
		this.rocket = rocket;
		shooterType = ShooterType.TIMER;
		ammoType = AmmoType.ITEM_ROCKET;
		if (start) {
			launch();
		}
		updateList();
	}

	public Shooter(final UltimateRockets plugin, Location loc, long delay, int durationTime, List<ItemStack> rocketList, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.durationTime = durationTime;
		this.rocketList = rocketList;
		shooterType = ShooterType.TIMER;
		ammoType = AmmoType.ROCKET_LIST;
		if (start) {
			launch();
		}
		updateList();
	}

	/**
	 * INFINITE shooters have no end check in the task, so only stop or destroy ends them.
	 */
	public Shooter(final UltimateRockets plugin, Location loc, long delay, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		shooterType = ShooterType.INFINITE;
		ammoType = AmmoType.RANDOM;
		if (start) {
			launch();
		}
		updateList();
	}

	public Shooter(final UltimateRockets plugin, Location loc, long delay, ItemStack rocket, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.rocket = rocket;
		shooterType = ShooterType.INFINITE;
		ammoType = AmmoType.ITEM_ROCKET;
		if (start) {
			launch();
		}
		updateList();
	}

	public Shooter(final UltimateRockets plugin, Location loc, long delay, List<ItemStack> rocketList, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.rocketList = rocketList;
		shooterType = ShooterType.INFINITE;
		ammoType = AmmoType.ROCKET_LIST;
		if (start) {
			launch();
		}
		updateList();
	}

	/**
	 * The only CHEST shooter, firing FROM_CHEST; temp decides what happens once the chest yields
	 * no rockets.
	 */
	public Shooter(final UltimateRockets plugin, Location loc, long delay, boolean temp, boolean start) {
		this.plugin = plugin;
		id = createId();
		this.loc = loc;
		this.delay = delay;
		this.temp = temp;
		shooterType = ShooterType.CHEST;
		ammoType = AmmoType.FROM_CHEST;
		if (start) {
			launch();
		}
		updateList();
	}

	public void launch() {
		running = true;
		if (shooterType == ShooterType.TIMER) {
			// Each launch opens a new window: durationTime 30 puts endMillis 30000 ms after now,
			// so a stopped timer relaunched runs for the seconds stop recorded.
			startMillis = System.currentTimeMillis();
			endMillis = startMillis + durationTime * 1000;
		}
		task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				switch (shooterType) {
				case TIMER:
					// Fires while the time is at or before endMillis; the first run after it
					// destroys the shooter.
					if (System.currentTimeMillis() > endMillis) {
						destroy();
						return;
					}
					break;
				case END_OF_AMOUNT:
					// Checking before decrementing gives exactly rocketAmount launches: with 3 the
					// runs fire at 3, 2 and 1, and the fourth run, seeing 0, destroys.
					if (rocketAmount == 0) {
						destroy();
						return;
					} else {rocketAmount--;}
					break;
				case CHEST:
					BlockState bs = loc.getBlock().getState();
					// A missing or replaced chest block removes the shooter for good.
					if (!(bs instanceof Chest)) {
						destroy();
						return;
					}
					Chest c = (Chest) bs;
					// A temporary shooter is destroyed here; any other is only stopped and stays
					// listed, so it can be launched again.
					if (!plugin.su.hasRockets(c)) {
						if(temp) {
							destroy();
						} else {stop();}
						return;
					} else {rocket = plugin.su.getRocket(c);}
				// The CHEST case falls through to default, which only breaks, so control reaches
				// the ammo switch.
				default:
					break;
				}
				switch (ammoType) {
				case ITEM_ROCKET:
					plugin.su.launchItemRocket(loc, rocket);
					break;
				case ROCKET_LIST:
					plugin.su.launchListRocket(loc, rocketList);
					break;
				case RANDOM:
					plugin.su.launchRandomRocket(loc);
					break;
				case FROM_CHEST:
					// The block location is its corner, so the 0.5 offsets fire from the block
					// centre; an x of 10 starts the rocket at 10.5.
					plugin.su.launchItemRocket(new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5), rocket);
					plugin.su.changeChestState(loc, true);
					plugin.su.changeChestState(loc, false);
				default:
					break;
				}
				// Every firing ends with updateList, the same step the constructors and stop end
				// with.
				updateList();
			}
		}, 0L, delay);
	}

	/**
	 * Adds this shooter to plugin.shooters when hasShooter reports false and otherwise hands it to
	 * updateShooter; constructors rely on this to register a new shooter.
	 */
	public void updateList() {
		if (!plugin.su.hasShooter(this)) {
			plugin.shooters.add(this);
		} else {plugin.su.updateShooter(this);}
	}

	public void destroy(){
		// Unlike stop, destroy takes the shooter off plugin.shooters, so createId can hand out its
		// id again.
		plugin.shooters.remove(this);
		if (task != -1) {
			plugin.getServer().getScheduler().cancelTask(task);
		}
		Configuration shooters = plugin.getShooters();
		// The saved entry is removed and the file written only when a section for this id exists,
		// so an unsaved shooter causes no write.
		if(shooters.getConfigurationSection("Shooters." + id) != null) {
			shooters.set("Shooters." + id, null);
			plugin.saveShooters();
		}
	}

	public void stop() {
		// Once stopped, durationTime holds the whole seconds left of a running timer, e.g. 17.3 s
		// becomes 17. One never started keeps its whole duration.
		if (shooterType == ShooterType.TIMER && running) {
			durationTime = (int) ((endMillis - System.currentTimeMillis()) / 1000);
		}
		// running stays false until launch is called again.
		running = false;
		plugin.getServer().getScheduler().cancelTask(task);
		updateList();
	}

	/**
	 * Returns the smallest positive number no listed shooter uses, prefixed with S, by stripping S
	 * from each id and counting up from 1: with S1 and S3 in use it returns S2, with none S1. Each
	 * id must be S followed by digits, or parseInt throws.
	 */
	private String createId() {
		ArrayList<Integer> used = new ArrayList<Integer>();
		for (Shooter s : plugin.shooters) {
			used.add(Integer.parseInt(s.getId().replace("S", "")));
		}
		int start = 1;
		if (used.size() > 0) {
			while (used.contains(start)) {
				start = start + 1;
			}
		}
		return "S" + start;
	}

	/**
	 * Builds a status text with § colour codes, one property per line joined by newlines; TIMER
	 * adds its times, END_OF_AMOUNT and INFINITE what remains, and CHEST nothing more.
	 */
	public String getDetailedInformation() {
		String run = "§a§otrue";
		if (!running) {
			run = "§c§ofalse";
		}
		String info = "§7§o• Running: " + run;
		info = info + "\n§7§o• Delay: §9§o" + delay / 20.0;
		info = info + "\n§7§o• Location: §a§o" + plugin.su.parseLocation(loc);
		info = info + "\n§7§o• Ammo: §6§o" + ammoType.name();
		info = info + "\n§7§o• Type: §b§o" + shooterType.name();
		switch (shooterType) {
		case TIMER:
			// Times are only shown while running, because a stopped timer gets a new window on its
			// next launch.
			if (running) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
				info = info + "\n§7§o• Start time: §e§o" + sdf.format(getStartTime());
				info = info + "\n§7§o• Ending time: §e§o" + sdf.format(getEndTime());
			} else {
				info = info + "\n§7§o• Start time: §c§o--.--.-- --:--:--";
				info = info + "\n§7§o• Ending time: §c§o--.--.-- --:--:--";
				info = info + "\n§8§o∫ §c§o Note, that a new time will be calculated when this shooter is restarted!";
			}
			break;
		case END_OF_AMOUNT:
			info = info + "\n§7§o• Remaining: §e§o" + rocketAmount;
			break;
		case INFINITE:
			info = info + "\n§7§o• Remaining: §6§lInfinite";
			break;
		default:
			break;
		}
		return info;
	}

	/**
	 * Writes the shooter under Shooters.<id> and then saves the file; the types are stored via
	 * name(), which equals getName, so fromName reads them back.
	 */
	public void save() {
		String i = "Shooters." + id;
		Configuration shooters = plugin.getShooters();
		shooters.set(i + ".Coords", plugin.su.parseLocation(loc));
		shooters.set(i + ".Delay", delay);
		shooters.set(i + ".ShooterType", shooterType.name());
		// Only TIMER stores DurationTime and only END_OF_AMOUNT stores RocketAmount; the other
		// types write neither.
		switch (shooterType) {
		case TIMER:
			int duration = durationTime;
			// A running shooter stores the seconds it has left. A stopped one already holds them
			// in durationTime, and one never launched its configured durationTime.
			if(running) {
				duration = (int) ((endMillis - System.currentTimeMillis()) / 1000);
			}
			shooters.set(i + ".DurationTime", duration);
			break;
		case END_OF_AMOUNT:
			shooters.set(i + ".RocketAmount", rocketAmount);
			break;
		default:
			break;
		}
		shooters.set(i + ".AmmoType", ammoType.name());
		// Only ITEM_ROCKET and ROCKET_LIST store rockets; RANDOM and FROM_CHEST store none, the
		// latter taking its rocket from the chest at each firing.
		switch (ammoType) {
		case ITEM_ROCKET:
			shooters.set(i + ".Rocket", SerializationUtil.serializeRocket(rocket));
			break;
		case ROCKET_LIST:
			shooters.set(i + ".Rockets", SerializationUtil.serializeRockets(rocketList));
		default:
			break;
		}
		shooters.set(i + ".Running", running);
		plugin.saveShooters();
	}

	public String getId() {
		return id;
	}

	public ShooterType getShooterType() {
		return shooterType;
	}

	public AmmoType getAmmoType() {
		return ammoType;
	}

	public Location getLocation() {
		return loc;
	}

	public long getDelay() {
		return delay;
	}

	public int getRocketsLeft() {
		return rocketAmount;
	}

	public int getDurationTime() {
		return durationTime;
	}

	/**
	 * Turns the millisecond bounds into Date objects for formatting; before any launch both are 0,
	 * the epoch.
	 */
	public Date getStartTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(startMillis);
		return c.getTime();
	}

	public Date getEndTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(endMillis);
		return c.getTime();
	}

	public ItemStack getRocket() {
		return rocket;
	}

	public List<ItemStack> getRocketList() {
		return rocketList;
	}

	public boolean isTemporary() {
		return temp;
	}

	public boolean isRunning() {
		return running;
	}

	public int getTaskId() {
		return task;
	}
}
