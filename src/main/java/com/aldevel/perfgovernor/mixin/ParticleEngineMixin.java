/*
 * Cancels each call to the client particle engine's add at its start when
 * PerformanceGovernor.shouldDropParticle() is true, so that particle is never added.
 */
package com.aldevel.perfgovernor.mixin;

import com.aldevel.perfgovernor.PerformanceGovernor;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.particle.ParticleEngine")
public abstract class ParticleEngineMixin {
	@Inject(method = "add(Lnet/minecraft/client/particle/Particle;)V", at = @At("HEAD"), cancellable = true)
	private void dropParticle(CallbackInfo ci) {
		if (PerformanceGovernor.shouldDropParticle()) {
			// Returns before add's body runs.
			ci.cancel();
		}
	}
}
