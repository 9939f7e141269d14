/*
 * Runs a 27-slot chest menu in which each viewer builds a firework rocket one effect at a time,
 * with a preview item in slot 4 that can be taken, saved or launched. The top row of buttons
 * chooses which of four selection layers fills the rows below it. Every edit in those layers goes
 * through the editor's private change methods, which mutate the viewer's FireworkMetaData and then
 * rewrite the preview item. Two maps keyed by a name string hold the state: one for the rocket
 * data, which outlives a closed menu, and one for the edit position, which is rebuilt on open and
 * dropped on close.
 */
package com.ixrotro.ultimaterockets.rocket.editor;

import com.ixrotro.ultimaterockets.menu.Layer;
import com.ixrotro.ultimaterockets.menu.Menu;
import com.ixrotro.ultimaterockets.menu.MenuView;
import com.ixrotro.ultimaterockets.menu.component.Button;
import com.ixrotro.ultimaterockets.menu.component.Switch;
import com.ixrotro.ultimaterockets.menu.item.ItemInstance;
import com.ixrotro.ultimaterockets.menu.item.SwitchInstance;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkEffectData;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.settings.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.Plugin;

public class Editor extends Menu {
	/**
	 * Appended as an extra lore line to a button whose action was refused; each button checks its
	 * lore size before appending, so the hint appears at most once.
	 */
	private static final String COLOR_ERROR = "\u00a74\u00a7oYou must select some colors first!";
	/**
	 * Slots of every button that can carry the hint: Effects, Shapes, Effect switch, Save, Launch
	 * and the color switch. removeColorErrors walks all of them.
	 */
	private static final int[] COLOR_ERROR_SLOTS = { 1, 2, 6, 7, 8, 17 };
	private static final String[] SELECTION_LORE = { "\u00a77\u00a7lLeft click: \u00a7a\u00a7ladd",
			"\u00a77\u00a7lRight click: \u00a7c\u00a7lremove" };
	/**
	 * Edit position per view name: which effect is edited and whether colors go to the normal or
	 * fade list. Created in onMenuOpen and resetRocket and removed in onMenuClose, so click
	 * handlers assume the menu is open when they look it up.
	 */
	private Map<String, StateWrapper> wrappers = new HashMap<String, StateWrapper>();
	/**
	 * Rocket data per name. Entries are replaced on reset but not removed on close, so a rocket is
	 * shown again on the next open; setMeta and getMeta(Player) read and write this same map.
	 */
	private Map<String, FireworkMetaData> metas = new HashMap<String, FireworkMetaData>();

	public Editor(Plugin plugin) {
		// Row 0 holds the hotbar; rows 1 and 2 hold whichever selection layer is active.
		super(plugin, "\u00a73\u00a7nRocket\u00a72\u00a7nEditor", 27, getLayers());
	}

	/**
	 * Builds the five layers. The method is static and runs inside the super constructor call, so
	 * no Editor exists yet; every handler therefore reaches the editor through view.getHandler().
	 */
	private static Layer[] getLayers() {
		Layer hotbar = new Layer("Hotbar");
		hotbar.addComponent(new Button(0, Material.ENDER_PEARL, "\u00a7a\u00a7oColors",
				new String[] { "\u00a77\u00a7oShows the color menu" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				// Clicking the button of the layer that is already shown does nothing.
				if (!view.isActive("Color Selection")) {
					Editor editor = (Editor) view.getHandler();
					editor.deactivateSelectionLayers(view);
					view.activateLayer("Color Selection");
					// Brings the switch's shown state in line with the wrapper flag, which
					// changeEffectIndex resets to normal colors. This makes the shown mode match
					// the list that changeColor will edit next.
					SwitchInstance switchInstance = (SwitchInstance) view.getInstance(17);
					if (switchInstance.getState() != editor.getWrapper(view).getNormalColors()) {
						switchInstance.switchState();
						((Switch) view.getComponent(17)).activate(view, switchInstance.getState());
					}
				}
			}
		});
		hotbar.addComponent(new Button(1, Material.NETHER_STAR, "\u00a7b\u00a7oEffects",
				new String[] { "\u00a77\u00a7oShows the effect menu" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				if (!view.isActive("Effect Selection")) {
					Editor editor = (Editor) view.getHandler();
					// Effects and Shapes need a valid current effect. Otherwise the hint is
					// appended once and the layer stays closed.
					if (!editor.getEffect(view).isValid()) {
						if (instance.getLore().size() < 2)
							instance.addLoreLine(COLOR_ERROR);
					} else {
						editor.deactivateSelectionLayers(view);
						view.activateLayer("Effect Selection");
					}
				}
			}
		});
		hotbar.addComponent(new Button(2, Material.PAINTING, "\u00a76\u00a7oShapes",
				new String[] { "\u00a77\u00a7oShows the shape menu" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				if (!view.isActive("Shape Selection")) {
					Editor editor = (Editor) view.getHandler();
					if (!editor.getEffect(view).isValid()) {
						if (instance.getLore().size() < 2)
							instance.addLoreLine(COLOR_ERROR);
					} else {
						editor.deactivateSelectionLayers(view);
						view.activateLayer("Shape Selection");
					}
				}
			}
		});
		hotbar.addComponent(new Button(3, Material.REDSTONE, "\u00a74\u00a7oPowers",
				new String[] { "\u00a77\u00a7oShows the power menu" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				// Powers is not gated on a valid effect, because power is set on the whole rocket
				// rather than on the current effect.
				if (!view.isActive("Power Selection")) {
					((Editor) view.getHandler()).deactivateSelectionLayers(view);
					view.activateLayer("Power Selection");
				}
			}
		});
		hotbar.addComponent(new Button(4, Material.FIREWORK, "\u00a75\u00a7oRocket", new String[] {
				"\u00a77\u00a7oThis is the current rocket", "\u00a77\u00a7oClick to get a full stack of it" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				// Rebuilds a rocket from the preview item and puts a stack of 64 on the cursor;
				// the preview itself stays in its slot.
				event.setCursor(Rocket.fromItemStack(instance.getItem()).getItem(64));
			}
		});
		hotbar.addComponent(new Button(5, Material.BUCKET, "\u00a7e\u00a7oReset",
				new String[] { "\u00a77\u00a7oResets the current rocket" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).resetRocket(view);
			}
		});
		hotbar.addComponent(new Button(6, Material.ITEM_FRAME, "\u00a7c\u00a7oEffect switch",
				new String[] { "\u00a77\u00a7oChanges the editing effect index" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				Editor editor = (Editor) view.getHandler();
				// A left click moves to the next effect and any other click to the previous one.
				// Only moving forward is refused on an invalid effect, so stepping back always
				// works, and an allowed move first clears this button's hint.
				boolean increase = event.isLeftClick();
				if (increase && !editor.getEffect(view).isValid()) {
					if (instance.getLore().size() < 2)
						instance.addLoreLine(COLOR_ERROR);
				} else {
					if (instance.getLore().size() > 1)
						instance.removeLastLoreLine();
					editor.changeEffectIndex(view, instance, increase);
				}
			}
		});
		hotbar.addComponent(new Button(7, Material.WRITTEN_BOOK, "\u00a79\u00a7oSave",
				new String[] { "\u00a77\u00a7oSaves the current rocket" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				Editor editor = (Editor) view.getHandler();
				// Saving is handed to the rocket command, run as if the player had typed it.
				if (!editor.getEffect(view).isValid()) {
					if (instance.getLore().size() < 2)
						instance.addLoreLine(COLOR_ERROR);
				} else
					view.getPlayer().performCommand("rocket save editor");
			}
		});
		hotbar.addComponent(new Button(8, Material.BOW, "\u00a7d\u00a7oLaunch",
				new String[] { "\u00a77\u00a7oLaunches the current rocket" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				if (!((Editor) view.getHandler()).getEffect(view).isValid()) {
					if (instance.getLore().size() < 2)
						instance.addLoreLine(COLOR_ERROR);
				} else {
					Player p = view.getPlayer();
					p.closeInventory();
					Location loc = p.getLocation();
					// The rocket spawns 2.5 blocks above a clone of the player's location, so the
					// yaw and pitch changes that follow leave the launch point alone. The teleport
					// then keeps the player in place but turns them to look straight up, since
					// pitch -90 faces up.
					Rocket.fromItemStack(view.getInstance(4).getItem()).launch(loc.clone().add(0, 2.5, 0));
					loc.setYaw(90);
					loc.setPitch(-90);
					p.teleport(loc);
				}
			}
		});

		Layer colorSelection = new Layer("Color Selection");
		// Each dye button uses the dye's data value, 0 to 15, as durability, and the buttons fill
		// slots 9 to 16 and 18 to 25, leaving 17 for the color switch. A left click adds the dye's
		// firework color to the current effect; any other click removes it.
		colorSelection.addComponent(new Button(9, Material.INK_SACK, (short) 0, "\u00a70\u00a7lBlack color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.BLACK.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(10, Material.INK_SACK, (short) 1, "\u00a74\u00a7lRed color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.RED.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(11, Material.INK_SACK, (short) 2, "\u00a72\u00a7lGreen color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.GREEN.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(12, Material.INK_SACK, (short) 3, "\u00a7f\u00a7lBrown color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.BROWN.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(13, Material.INK_SACK, (short) 4, "\u00a71\u00a7lBlue color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.BLUE.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(14, Material.INK_SACK, (short) 5, "\u00a75\u00a7lPurple color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.PURPLE.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(15, Material.INK_SACK, (short) 6, "\u00a73\u00a7lCyan color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.CYAN.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(16, Material.INK_SACK, (short) 7, "\u00a77\u00a7lLight gray color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.SILVER.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(18, Material.INK_SACK, (short) 8, "\u00a78\u00a7lGray color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.GRAY.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(19, Material.INK_SACK, (short) 9, "\u00a7d\u00a7lPink color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.PINK.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(20, Material.INK_SACK, (short) 10, "\u00a7a\u00a7lLime color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.LIME.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(21, Material.INK_SACK, (short) 11, "\u00a7e\u00a7lYellow color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.YELLOW.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(22, Material.INK_SACK, (short) 12, "\u00a79\u00a7lLight Blue color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.LIGHT_BLUE.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(23, Material.INK_SACK, (short) 13, "\u00a7d\u00a7lMagenta color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.MAGENTA.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(24, Material.INK_SACK, (short) 14, "\u00a76\u00a7lOrange color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.ORANGE.getFireworkColor(), event.isLeftClick());
			}
		});
		colorSelection.addComponent(new Button(25, Material.INK_SACK, (short) 15, "\u00a7f\u00a7lWhite color",
				SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeColor(view, DyeColor.WHITE.getFireworkColor(), event.isLeftClick());
			}
		});
		// State true shows the first appearance, which means normal colors. This matches the
		// wrapper flag that the Colors button compares against and that setNormalColors copies.
		colorSelection.addComponent(new Switch(17, true, Material.MAGMA_CREAM, 1, (short) 0, "\u00a78\u00a7lColor switch",
				new String[] { "\u00a77\u00a7lEditing: \u00a7a\u00a7lnormal colors", "\u00a77\u00a7lClick to edit \u00a7a\u00a7lfade colors" },
				Material.EYE_OF_ENDER, 1, (short) 0, "\u00a78\u00a7lColor switch", new String[] {
						"\u00a77\u00a7lEditing: \u00a7a\u00a7lfade colors", "\u00a77\u00a7lClick to edit \u00a7a\u00a7lnormal colors" }) {
			@Override
			public void onSwitch(MenuView view, SwitchInstance instance, InventoryClickEvent event) {
				Editor editor = (Editor) view.getHandler();
				// Without a valid effect the toggle is undone by switching back and re-rendering,
				// so the mode cannot change. The threshold is 3 because the switch already carries
				// two lore lines.
				if (!editor.getEffect(view).isValid()) {
					instance.switchState();
					((Switch) view.getComponent(17)).activate(view, instance.getState());
					if (instance.getLore().size() < 3)
						instance.addLoreLine(COLOR_ERROR);
				} else
					editor.setNormalColors(view, instance.getState());
			}
		});

		Layer effectSelection = new Layer("Effect Selection");
		// A left click turns twinkle (flicker) or trail on for the current effect; any other click
		// turns it off.
		effectSelection.addComponent(new Button(9, Material.GLOWSTONE_DUST, "\u00a7e\u00a7lTwinkle effect", SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeEffect(view, true, event.isLeftClick());
			}
		});
		effectSelection.addComponent(new Button(10, Material.DIAMOND, "\u00a7b\u00a7lTrail effect", SELECTION_LORE) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeEffect(view, false, event.isLeftClick());
			}
		});

		Layer shapeSelection = new Layer("Shape Selection");
		// Each shape button replaces the type of the current effect only; other effects keep their
		// shapes.
		shapeSelection.addComponent(new Button(9, Material.FIREWORK_CHARGE, "\u00a75\u00a7lSmall Ball shape",
				new String[] { "\u00a77\u00a7lChanges the shape to Small Ball" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeShape(view, FireworkEffect.Type.BALL);
			}
		});
		shapeSelection.addComponent(new Button(10, Material.FIREBALL, "\u00a7c\u00a7lLarge Ball shape",
				new String[] { "\u00a77\u00a7lChanges the shape to Large Ball" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeShape(view, FireworkEffect.Type.BALL_LARGE);
			}
		});
		shapeSelection.addComponent(new Button(11, Material.GOLD_NUGGET, "\u00a76\u00a7lStar shape",
				new String[] { "\u00a77\u00a7lChanges the shape to Star" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeShape(view, FireworkEffect.Type.STAR);
			}
		});
		shapeSelection.addComponent(new Button(12, Material.SKULL_ITEM, (short) 4, "\u00a7a\u00a7lCreeper shape",
				new String[] { "\u00a77\u00a7lChanges the shape to Creeper" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeShape(view, FireworkEffect.Type.CREEPER);

			}
		});
		shapeSelection.addComponent(new Button(13, Material.FEATHER, "\u00a7e\u00a7lBurst shape",
				new String[] { "\u00a77\u00a7lChanges the shape to Burst" }) {
			@Override
			public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
				((Editor) view.getHandler()).changeShape(view, FireworkEffect.Type.BURST);
			}
		});
		
		Layer powerSelection = new Layer("Power Selection");
		// Powers 1 to 5 sit on slots 9 to 13. The handler derives the power from getSlot() - 8
		// because the loop variable is not effectively final and cannot be captured: slot 9 gives
		// 1, and slot 13 gives 5.
		for (int i = 1; i <= 5; i++) {
			powerSelection.addComponent(new Button(i + 8, Material.LAVA_BUCKET, "\u00a7f\u00a7lPower " + i,
					new String[] { "\u00a77\u00a7lSets flight power to " + i }) {
				@Override
				public void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event) {
					((Editor) view.getHandler()).changePower(view, getSlot() - 8);
				}
			});
		}
		return new Layer[] { hotbar, colorSelection, effectSelection, shapeSelection, powerSelection };
	}

	/**
	 * A new rocket starts with one empty effect, so effect index 1 has an element to edit.
	 */
	private FireworkMetaData createMeta() {
		FireworkMetaData meta = new FireworkMetaData();
		meta.addEffect(new FireworkEffectData());
		return meta;
	}

	/**
	 * Stores the rocket under the player's name in the same map that the view-based methods read
	 * by view name.
	 */
	public void setMeta(Player p, FireworkMetaData meta) {
		metas.put(p.getName(), meta);
	}
	
	public FireworkMetaData getMeta(Player p) {
		return metas.get(p.getName());
	}

	/**
	 * Leaves only Hotbar active. The layer buttons and changeEffectIndex call this before anything
	 * else, so at most one selection layer is shown at a time.
	 */
	private void deactivateSelectionLayers(MenuView view) {
		List<String> active = view.getActiveLayers();
		for (int i = 0; i < active.size(); i++) {
			String name = active.get(i);
			if (!name.equals("Hotbar")) {
				// deactivating removes the layer from the active list, so stay at this index
				view.deactivateLayer(name);
				i--;
			}
		}
	}

	/**
	 * Strips the hint from each gated button whose lore is longer than its base, which is one line
	 * for hotbar buttons and two for the switch. For example, Save with two lore lines loses its
	 * last one, while Save with one line is left alone.
	 */
	private void removeColorErrors(MenuView view) {
		for (int slot : COLOR_ERROR_SLOTS) {
			ItemInstance instance = view.getInstance(slot);
			if (instance.getLore().size() > (slot == 17 ? 2 : 1))
				instance.removeLastLoreLine();
		}
	}

	private StateWrapper getWrapper(MenuView view) {
		return wrappers.get(view.getName());
	}

	private FireworkMetaData getMeta(MenuView view) {
		return metas.get(view.getName());
	}

	/**
	 * The effect index is 1-based: index 1 reads element 0 of the effect list.
	 */
	private FireworkEffectData getEffect(MenuView view, FireworkMetaData meta) {
		return meta.getEffect(getWrapper(view).getEffectIndex() - 1);
	}

	private FireworkEffectData getEffect(MenuView view) {
		return getEffect(view, getMeta(view));
	}

	/**
	 * Rebuilds the preview in slot 4 from the rocket data. The button's name and lore are copied
	 * onto the new meta, so the button keeps its label after the meta is replaced.
	 */
	private void updateRocket(MenuView view) {
		ItemInstance instance = view.getInstance(4);
		FireworkMeta meta = getMeta(view).toFireworkMeta();
		meta.setDisplayName(instance.getName());
		meta.setLore(instance.getLore());
		instance.getItem().setItemMeta(meta);
	}

	/**
	 * Replaces both entries with fresh state, then clears the view and reactivates only Hotbar,
	 * dropping any open selection layer.
	 */
	private void resetRocket(MenuView view) {
		String name = view.getName();
		wrappers.put(name, new StateWrapper());
		metas.put(name, createMeta());
		view.clearView();
		view.activateLayer("Hotbar");
	}

	/**
	 * Keeps the index within 1 to Settings.EDITOR_MAX_EFFECTS and ignores any move outside that
	 * range. Stepping past the last effect appends an empty one: at index 1 with one effect, a
	 * left click gives 2, which is more than 1, so effect 2 is added. The button's stack amount
	 * then shows the new index, the selection layers close, and editing restarts on normal colors.
	 */
	private void changeEffectIndex(MenuView view, ItemInstance instance, boolean increase) {
		String name = view.getName();
		StateWrapper wrapper = wrappers.get(name);
		int index = wrapper.getEffectIndex();
		int newIndex = index + (increase ? 1 : -1);
		if (newIndex > 0 && newIndex <= Settings.EDITOR_MAX_EFFECTS) {
			FireworkMetaData meta = getMeta(view);
			if (newIndex > meta.getEffectsSize()) {
				meta.addEffect(new FireworkEffectData());
				metas.put(name, meta);
			}
			instance.setAmount(newIndex);
			deactivateSelectionLayers(view);
			wrapper.setEffectIndex(newIndex);
			wrapper.setNormalColors(true);
			wrappers.put(name, wrapper);
		}
	}

	/**
	 * Every change method ends here, so the preview item always reflects the latest edit.
	 */
	private void updateMeta(MenuView view, FireworkMetaData meta) {
		metas.put(view.getName(), meta);
		updateRocket(view);
	}

	/**
	 * Colors go to the normal or fade list according to the wrapper flag. The hint is cleared only
	 * when a normal color is added to an effect that was invalid before this change.
	 */
	private void changeColor(MenuView view, Color color, boolean add) {
		FireworkMetaData meta = getMeta(view);
		FireworkEffectData effect = getEffect(view, meta);
		boolean wasInvalid = !effect.isValid();
		boolean normal = getWrapper(view).getNormalColors();
		if (add)
			effect.addColor(color, normal);
		else
			effect.removeColor(color, normal);
		updateMeta(view, meta);
		if (wasInvalid && normal && add)
			removeColorErrors(view);
	}

	/**
	 * Copies the switch state into the wrapper. It is called only after onSwitch has found the
	 * current effect valid.
	 */
	private void setNormalColors(MenuView view, boolean normalColors) {
		StateWrapper wrapper = getWrapper(view);
		wrapper.setNormalColors(normalColors);
		wrappers.put(view.getName(), wrapper);
	}

	/**
	 * flicker chooses between twinkle and trail, and enable carries the left-click flag.
	 */
	private void changeEffect(MenuView view, boolean flicker, boolean enable) {
		FireworkMetaData meta = getMeta(view);
		FireworkEffectData effect = getEffect(view, meta);
		if (flicker)
			effect.setFlicker(enable);
		else
			effect.setTrail(enable);
		updateMeta(view, meta);
	}

	private void changeShape(MenuView view, FireworkEffect.Type type) {
		FireworkMetaData meta = getMeta(view);
		getEffect(view, meta).setType(type);
		updateMeta(view, meta);
	}

	/**
	 * The power comes from the Power Selection buttons, so it is always 1 to 5 here.
	 */
	private void changePower(MenuView view, int power) {
		FireworkMetaData meta = getMeta(view);
		meta.setPower(power);
		updateMeta(view, meta);
	}

	@Override
	protected void onMenuOpen(MenuView view) {
		// The edit state is always fresh on open, starting at effect 1 with normal colors. An
		// existing rocket is kept and pushed to the preview item; one without effects gets an empty
		// effect to edit, as a new rocket does.
		view.activateLayer("Hotbar");
		String name = view.getName();
		wrappers.put(name, new StateWrapper());
		if (!metas.containsKey(name))
			metas.put(name, createMeta());
		else {
			if (getMeta(view).getEffectsSize() == 0)
				getMeta(view).addEffect(new FireworkEffectData());
			updateRocket(view);
		}
	}

	@Override
	protected void onMenuClose(MenuView view) {
		// Only the edit position is dropped; the rocket data stays for the next open.
		wrappers.remove(view.getName());
	}
}
