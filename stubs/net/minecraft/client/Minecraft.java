// Stand-in for Minecraft's client, the host: starts the mod, ends ticks and adds particles.
package net.minecraft.client;

import com.aldevel.perfgovernor.PerformanceGovernor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class Minecraft {
	private final int fps;

	public Minecraft(int fps) {
		this.fps = fps;
	}

	public int getFps() {
		return fps;
	}

	// Ends ticks at this FPS, then adds 30 particles; returns how many were dropped.
	public int run(int ticks) {
		for (int i = 0; i < ticks; i++) {
			ClientTickEvents.END_CLIENT_TICK.fire(this);
		}
		int dropped = 0;
		for (int i = 0; i < 30; i++) {
			if (PerformanceGovernor.shouldDropParticle()) {
				dropped++;
			}
		}
		return dropped;
	}

	public static void main(String[] args) {
		new PerformanceGovernor().onInitializeClient();
		for (final String arg : args) {
			final int fps = Integer.parseInt(arg);
			System.out.println(fps + " FPS: " + new Minecraft(fps).run(20) + " of 30 dropped");
		}
	}
}
