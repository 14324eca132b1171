package com.aldevel.perfgovernor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Client-only guard rail for low-FPS spikes: samples the FPS once per
 * {@link #SAMPLE_TICKS} client ticks and adapts how many particles are dropped.
 */
public final class PerformanceGovernor implements ClientModInitializer {
	private static final int SAMPLE_TICKS = 20;
	private static final int ENTER_THRESHOLD = 40;
	private static final int EXIT_THRESHOLD = 52;

	private static volatile boolean adaptiveParticleLimit;
	private static volatile int dropEvery = 0;
	private static int ticks;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (++ticks < SAMPLE_TICKS) {
				return;
			}
			ticks = 0;

			final int fps = client.getFps();
			if (fps <= 0) {
				return;
			}

			if (!adaptiveParticleLimit && fps < ENTER_THRESHOLD) {
				adaptiveParticleLimit = true;
				setDropEvery(2);
			}

			// Exit only above 52 while entry is below 40. Between the two the state holds, so
			// small FPS swings don't toggle it.
			if (adaptiveParticleLimit && fps > EXIT_THRESHOLD) {
				adaptiveParticleLimit = false;
				setDropEvery(0);
				return;
			}

			if (adaptiveParticleLimit) {
				if (fps < 10) {
					setDropEvery(-1);
				} else if (fps < 15) {
					setDropEvery(10);
				} else if (fps < 25) {
					setDropEvery(5);
				} else if (fps < 32) {
					setDropEvery(3);
				} else {
					setDropEvery(2);
				}
			}
		});
	}

	private static void setDropEvery(int newDropEvery) {
		if (dropEvery == newDropEvery) {
			return;
		}
		dropEvery = newDropEvery;
	}

	/**
	 * Returns whether the next particle should be skipped: every particle when
	 * {@code dropEvery} is -1, otherwise all but one in every {@code dropEvery} particles.
	 */
	public static boolean shouldDropParticle() {
		if (!adaptiveParticleLimit) {
			return false;
		}
		if (dropEvery == -1) {
			return true;
		}
		// Read the volatile field once so the guard and the modulo use the same value; a value of
		// 0 would otherwise divide by zero.
		final int divisor = dropEvery;
		if (divisor <= 1) {
			return false;
		}
		return (ParticleDropCounter.next() % divisor) != 0;
	}

	private static final class ParticleDropCounter {
		private static int value;

		static int next() {
			// Masking the sign bit keeps the result non-negative after the counter wraps past
			// Integer.MAX_VALUE, so the modulo stays in 0..divisor-1.
			return value++ & 0x7fffffff;
		}
	}
}
