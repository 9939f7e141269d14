// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private boolean flicker;
		private boolean trail;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();

		Builder() {
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withFlicker() {
			return flicker(true);
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder withTrail() {
			return trail(true);
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		/**
		 * Null colors are added as they come, unlike Bukkit, which refuses a null array or a null
		 * element.
		 */
		public Builder withColor(Color... colors) {
			Collections.addAll(this.colors, colors);
			return this;
		}

		// Anything but a Color, null too, is refused.
		public Builder withColor(Iterable<?> colors) {
			for (Object c : colors)
				this.colors.add(color(c, colors));
			return this;
		}

		public Builder withFade(Color... colors) {
			Collections.addAll(fadeColors, colors);
			return this;
		}

		public Builder withFade(Iterable<?> colors) {
			for (Object c : colors)
				fadeColors.add(color(c, colors));
			return this;
		}

		private static Color color(Object c, Iterable<?> colors) {
			if (!(c instanceof Color))
				throw new IllegalArgumentException(c + " is not a Color in " + colors);
			return (Color) c;
		}

		/**
		 * Builds even when no color was given, unlike Bukkit, which throws
		 * IllegalArgumentException for an effect without colors.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(flicker, trail, colors, fadeColors, type);
		}
	}

	private final boolean flicker;
	private final boolean trail;
	private final List<Color> colors;
	private final List<Color> fadeColors;
	private final Type type;

	private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
		this.flicker = flicker;
		this.trail = trail;
		this.colors = Collections.unmodifiableList(new ArrayList<Color>(colors));
		this.fadeColors = Collections.unmodifiableList(new ArrayList<Color>(fadeColors));
		this.type = type;
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean hasFlicker() {
		return flicker;
	}

	public boolean hasTrail() {
		return trail;
	}

	public List<Color> getColors() {
		return colors;
	}

	public List<Color> getFadeColors() {
		return fadeColors;
	}

	public Type getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FireworkEffect))
			return false;
		FireworkEffect e = (FireworkEffect) o;
		return flicker == e.flicker && trail == e.trail && type == e.type && colors.equals(e.colors) && fadeColors.equals(e.fadeColors);
	}

	@Override
	public int hashCode() {
		return ((colors.hashCode() * 31 + fadeColors.hashCode()) * 31 + type.hashCode()) * 4 + (flicker ? 2 : 0) + (trail ? 1 : 0);
	}

	@Override
	public String toString() {
		return type + (flicker ? " flicker" : "") + (trail ? " trail" : "") + " colors=" + colors + " fade=" + fadeColors;
	}
}
