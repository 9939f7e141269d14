package com.ixrotro.ultimaterockets.menu.component;

import com.ixrotro.ultimaterockets.menu.MenuView;
import com.ixrotro.ultimaterockets.menu.item.ItemInstance;
import com.ixrotro.ultimaterockets.menu.item.SwitchInstance;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A component with two looks: state true shows the first, false the second.
 */
public abstract class Switch extends Component {
	private boolean initialState;
	private ItemStack on;
	private ItemStack off;

	public Switch(int slot, boolean initialState, Material onMaterial, int onAmount, short onDamage, String onName,
			String[] onLore, Material offMaterial, int offAmount, short offDamage, String offName, String[] offLore) {
		super(slot);
		this.initialState = initialState;
		on = createItem(onMaterial, onAmount, onDamage, onName, onLore);
		off = createItem(offMaterial, offAmount, offDamage, offName, offLore);
	}

	public abstract void onSwitch(MenuView view, SwitchInstance instance, InventoryClickEvent event);

	/**
	 * Gives the view's instance the look of the state, with only that look's lore.
	 */
	public void activate(MenuView view, boolean state) {
		view.getInstance(getSlot()).setItem((state ? on : off).clone());
	}

	@Override
	public ItemInstance createInstance() {
		return new SwitchInstance((initialState ? on : off).clone(), initialState);
	}

	/**
	 * The instance flips and shows its new look before onSwitch runs.
	 */
	@Override
	public void click(MenuView view, ItemInstance instance, InventoryClickEvent event) {
		SwitchInstance switchInstance = (SwitchInstance) instance;
		switchInstance.switchState();
		activate(view, switchInstance.getState());
		onSwitch(view, switchInstance, event);
	}
}
