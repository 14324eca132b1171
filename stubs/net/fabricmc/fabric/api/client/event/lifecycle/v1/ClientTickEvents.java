// Stand-in for Fabric API's client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	/**
	 * Fabric types this as Event<EndTick>, not ClientTickEvents.
	 */
	public static final ClientTickEvents END_CLIENT_TICK = new ClientTickEvents();

	private Consumer<Minecraft> listeners = client -> {};

	public void register(Consumer<Minecraft> listener) {
		listeners = listeners.andThen(listener);
	}

	public void fire(Minecraft client) {
		listeners.accept(client);
	}
}
