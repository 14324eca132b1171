/*
 * Checks that PerformanceGovernor drops more of 30 particles as the FPS read every 20 ticks falls;
 * its tick count and state carry across stub clients.
 */
package com.aldevel.perfgovernor;

import static org.junit.Assert.assertEquals;

import net.minecraft.client.Minecraft;
import org.junit.Test;

public class PerformanceGovernorTest {
	@Test
	public void dropsMoreParticlesTheLowerTheFps() {
		new PerformanceGovernor().onInitializeClient();
		// Only the 20th tick reads the FPS.
		assertEquals(0, new Minecraft(5).run(19));
		// With the 19 ticks above this is the 20th, so 35 FPS is read.
		assertEquals(15, new Minecraft(35).run(1));
		assertEquals(20, new Minecraft(30).run(20));
		assertEquals(24, new Minecraft(20).run(20));
		assertEquals(27, new Minecraft(12).run(20));
		assertEquals(30, new Minecraft(5).run(20));
		// 0 is ignored; the state holds from 40 to 52.
		assertEquals(30, new Minecraft(0).run(20));
		assertEquals(15, new Minecraft(52).run(20));
		assertEquals(0, new Minecraft(53).run(20));
		assertEquals(0, new Minecraft(40).run(20));
	}
}
