package com.ixrotro.ultimaterockets.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes one subcommand for its {@link CommandHandler}. An empty permission means no node is
 * needed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandDetails {
	String name();

	String usage();

	String description();

	boolean executableAsConsole();

	String permission() default "";
}
