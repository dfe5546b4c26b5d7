/*
 * Handles what happens around a totem activation on the server: it sends activation packets, plays
 * sounds and spawns themed particles for one or two totem types, and it finds safe places to move
 * a player to and moves them there. Feedback goes through TotemsReforgedConfig switches in a fixed
 * order: the packet first, then the sounds, then the particles. The teleport side has three
 * searches: surface columns read from a heightmap, block-by-block rings around the player for a
 * short blink, and a ray-cast aimed blink whose range depends on the stack's totem level. Each of
 * these ends in teleport(). All state is static constants; nothing is shared between calls.
 */
package com.quarenix.totemsreforged.totem;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ModNetwork;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class TotemEffectHelper {
	/**
	 * Aimed blink reach in blocks for levels 1, 2 and 3; enderTeleportRange uses the level-1 value
	 * for any other level.
	 */
	private static final double ENDER_TELEPORT_RANGE_LEVEL1 = 24.0D;
	private static final double ENDER_TELEPORT_RANGE_LEVEL2 = 32.0D;
	private static final double ENDER_TELEPORT_RANGE_LEVEL3 = 40.0D;
	/**
	 * Bounds for the aimed-blink stand search: square rings up to 3 cells out, and up to 4 cells
	 * above and below the anchor.
	 */
	private static final int ENDER_TELEPORT_SEARCH_RADIUS = 3;
	private static final int ENDER_TELEPORT_VERTICAL_SEARCH = 4;

	private TotemEffectHelper() {
	}

	/**
	 * The packet goes out before any config check, so the client is told of the activation even
	 * when sounds and particles are off. With a density of 40, the first ring gets 40 particles,
	 * and the accent ring, burst and spiral get max(·, 20) = 20 each.
	 */
	public static void playActivationFeedback(ServerPlayer player, TotemType type) {
		ServerLevel level = player.m_284548_();
		ModNetwork.sendTotemActivation(player, type);

		if (TotemsReforgedConfig.ACTIVATION_SOUND_ENABLED.get()) {
			level.m_6263_(
				null,
				player.m_20185_(),
				player.m_20186_(),
				player.m_20189_(),
				SoundEvents.f_12513_,
				SoundSource.PLAYERS,
				1.0f,
				soundPitch(type)
			);
			// The themed sound plays only when activation sounds are enabled, so it layers on top
			// of the base activation sound.
			playThemeSound(level, player, type);
		}

		// Returning here skips only the particles; the packet and the sounds were already sent.
		if (!TotemsReforgedConfig.PLAY_ACTIVATION_EFFECTS.get()) {
			return;
		}

		int density = TotemsReforgedConfig.ACTIVATION_PARTICLE_DENSITY.get();
		ParticleOptions accentDust = accentDust(type);
		spawnRing(level, player, primaryParticle(type), density, 1.15D, 0.20D, 0.035D);
		// The floors (12, 10, 14) keep the secondary layers visible at low densities; a density of
		// 6 still gives 12, 10 and 14 particles.
		spawnRing(level, player, accentDust, Math.max(12, density / 2), 0.92D, 1.05D, 0.010D);
		spawnBurst(level, player, secondaryParticle(type), Math.max(10, density / 2), 0.95D, 0.28D, 0.14D);
		spawnSpiral(level, player, accentDust, Math.max(14, density / 2), 0.55D, 1.15D, 1.65D);
		spawnTypeFlourish(level, player, type, density);
		// A final emission at roughly chest height (y + 1.0), shared by every type.
		level.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 18, 0.35D, 0.55D, 0.35D, 0.12D);
	}

	/**
	 * The dual form of playActivationFeedback. It uses the dual overlay packet only when the
	 * overlay is enabled; otherwise the client is told only of the main-hand type.
	 */
	public static void playDualActivationFeedback(ServerPlayer player, TotemType mainHandType, TotemType offHandType) {
		ServerLevel level = player.m_284548_();
		if (TotemsReforgedConfig.ENABLE_DUAL_TOTEM_OVERLAY.get()) {
			ModNetwork.sendDualTotemActivation(
				player,
				mainHandType,
				offHandType,
				TotemsReforgedConfig.DUAL_TOTEM_OVERLAY_DURATION_TICKS.get(),
				TotemsReforgedConfig.DUAL_TOTEM_OVERLAY_SCALE.get().floatValue()
			);
		} else {
			ModNetwork.sendTotemActivation(player, mainHandType);
		}

		if (TotemsReforgedConfig.ACTIVATION_SOUND_ENABLED.get()) {
			level.m_6263_(
				null,
				player.m_20185_(),
				player.m_20186_(),
				player.m_20189_(),
				SoundEvents.f_12513_,
				SoundSource.PLAYERS,
				1.0f,
				(soundPitch(mainHandType) + soundPitch(offHandType)) * 0.5f
			);
			// Both themed sounds play, main hand first.
			playThemeSound(level, player, mainHandType);
			playThemeSound(level, player, offHandType);
		}

		if (!TotemsReforgedConfig.PLAY_ACTIVATION_EFFECTS.get()) {
			return;
		}

		// Density is half the configured value, with a floor of 8, because it is spent twice, once
		// per hand; 40 gives 20, and 10 gives 8.
		int density = Math.max(8, TotemsReforgedConfig.ACTIVATION_PARTICLE_DENSITY.get() / 2);
		// The ±0.42 offsets are along world X, not relative to where the player faces, so the two
		// clusters always sit east and west of the player.
		spawnDualParticles(level, player, mainHandType, -0.42D, density);
		spawnDualParticles(level, player, offHandType, 0.42D, density);
		level.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 18, 0.45D, 0.55D, 0.45D, 0.12D);
	}

	/**
	 * Tries three places in turn: the surface around the player, the player's respawn point, then
	 * the surface around the world spawn. It returns false only when all three fail, and even then
	 * it moves the player above the world spawn block.
	 */
	public static boolean teleportToSafeSurface(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		int radius = TotemsReforgedConfig.SAFE_TELEPORT_SEARCH_RADIUS.get();

		// Searches columns around the player's block position up to the configured radius, using
		// each column's heightmap top as the feet height.
		Optional<Vec3> nearby = findSafeSurfaceAround(level, player.m_20183_(), radius);
		if (nearby.isPresent()) {
			teleport(player, nearby.get());
			return true;
		}

		// This step applies only when the respawn point is set and lies in the player's current
		// dimension.
		Optional<Vec3> respawn = findRespawnPosition(player, radius);
		if (respawn.isPresent()) {
			teleport(player, respawn.get());
			return true;
		}

		Optional<Vec3> spawn = findSafeSurfaceAround(level, level.m_220360_(), radius);
		if (spawn.isPresent()) {
			teleport(player, spawn.get());
			return true;
		}

		// No safe spot found: move above the world spawn anyway and report failure.
		BlockPos fallback = level.m_220360_().m_7494_();
		// This spot is not checked for safety, which is why the method returns false.
		teleport(player, Vec3.m_82539_(fallback));
		return false;
	}

	/**
	 * Returns false and leaves the player in place when no spot is found within radius and
	 * verticalRadius.
	 */
	public static boolean blinkToNearbySafeSpot(ServerPlayer player, int radius, int verticalRadius) {
		Optional<Vec3> safeSpot = findNearbySafeBlinkSpot(player, radius, verticalRadius);
		if (safeSpot.isPresent()) {
			teleport(player, safeSpot.get());
			return true;
		}

		return false;
	}

	/**
	 * Runs the same search as blinkToNearbySafeSpot without moving the player; the answer may go
	 * stale if blocks change before the blink is used.
	 */
	public static boolean hasNearbySafeBlinkSpot(ServerPlayer player, int radius, int verticalRadius) {
		return findNearbySafeBlinkSpot(player, radius, verticalRadius).isPresent();
	}

	/**
	 * Resolves an aimed target first and returns false without side effects if there is none.
	 * Otherwise it plays feedback at the departure point, moves the player, then plays feedback at
	 * the arrival point.
	 */
	public static boolean targetedEnderBlink(ServerPlayer player, ItemStack stack) {
		Optional<EnderBlinkTarget> target = findTargetedEnderBlinkTarget(player, stack);
		if (target.isEmpty()) {
			return false;
		}

		ServerLevel level = player.m_284548_();
		Vec3 from = player.m_20182_();
		Vec3 to = target.get().position();
		playEnderBlinkTravelFeedback(level, from);
		teleport(player, to);
		playEnderBlinkTravelFeedback(level, to);

		// Only mid-air targets apply this effect. Its duration is 120 ticks at level 1 or any
		// other level, 180 at level 2 and 240 at level 3, with amplifier 0.
		if (target.get().airBlink()) {
			int duration = switch (TotemLevelHelper.getLevel(stack)) {
				case 2 -> 180;
				case 3 -> 240;
				default -> 120;
			};
			player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, duration, 0));
		}

		return true;
	}

	/**
	 * A check with no side effects that uses the same target search as targetedEnderBlink.
	 */
	public static boolean hasTargetedEnderBlinkTarget(ServerPlayer player, ItemStack stack) {
		return findTargetedEnderBlinkTarget(player, stack).isPresent();
	}

	// Tries spots along the horizontal look direction first, then rings around the player.
	private static Optional<Vec3> findNearbySafeBlinkSpot(ServerPlayer player, int radius, int verticalRadius) {
		ServerLevel level = player.m_284548_();
		BlockPos origin = player.m_20183_();
		// Keeps the base height at least one above the bottom and two below the top of the build
		// range, so the floor and head cells of a candidate stay inside the world.
		int baseY = clamp(origin.m_123342_(), level.m_141937_() + 1, level.m_151558_() - 2);

		Vec3 look = player.m_20154_();
		Vec3 horizontalLook = new Vec3(look.m_7096_(), 0.0D, look.m_7094_());
		// A look straight up or down has almost no horizontal part and could not be normalized, so
		// the directional phase is skipped and only the ring scan runs.
		if (horizontalLook.m_82556_() > 0.0001D) {
			Vec3 direction = horizontalLook.m_82541_();
			// Farthest spots are tried first. Distances stop at 2, so the cell directly next to
			// the player is only reached by the ring scan.
			for (int distance = radius; distance >= 2; distance--) {
				int x = (int) Math.floor(player.m_20185_() + direction.m_7096_() * distance);
				int z = (int) Math.floor(player.m_20189_() + direction.m_7094_() * distance);
				for (int yOffset = 0; yOffset <= verticalRadius; yOffset++) {
					// Heights are tried nearest first; with verticalRadius 2 the order is baseY,
					// +1, -1, +2, -2.
					for (int sign : yOffset == 0 ? new int[]{0} : new int[]{1, -1}) {
						int y = clamp(baseY + yOffset * sign, level.m_141937_() + 1, level.m_151558_() - 2);
						BlockPos candidate = new BlockPos(x, y, z);
						if (isSafeStandPosition(level, candidate)) {
							return Optional.of(Vec3.m_82539_(candidate));
						}
					}
				}
			}
		}

		// In the fallback, height is the outer loop: every ring at one height is tried before the
		// next height, and within a height rings grow from 1 to radius.
		for (int yOffset = 0; yOffset <= verticalRadius; yOffset++) {
			for (int sign : yOffset == 0 ? new int[]{0} : new int[]{1, -1}) {
				int y = baseY + yOffset * sign;
				for (int r = 1; r <= radius; r++) {
					for (int dx = -r; dx <= r; dx++) {
						for (int dz = -r; dz <= r; dz++) {
							// Only cells on the ring's border are kept; for r = 2 the 9 inner
							// cells are skipped and the 16 border cells are tested.
							if (Math.abs(dx) != r && Math.abs(dz) != r) {
								continue;
							}

							BlockPos candidate = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
							if (isSafeStandPosition(level, candidate)) {
								return Optional.of(Vec3.m_82539_(candidate));
							}
						}
					}
				}
			}
		}

		return Optional.empty();
	}

	/**
	 * Casts a ray from the eye along the look vector for the level's range, against block
	 * collision shapes and ignoring fluids. It then looks for a standable spot near the hit or
	 * near the ray's end, and falls back to a mid-air spot.
	 */
	private static Optional<EnderBlinkTarget> findTargetedEnderBlinkTarget(ServerPlayer player, ItemStack stack) {
		ServerLevel level = player.m_284548_();
		double range = enderTeleportRange(stack);
		Vec3 look = player.m_20154_();
		// A zero look vector cannot be normalized into a direction, so there is no target.
		if (look.m_82556_() < 0.0001D) {
			return Optional.empty();
		}

		Vec3 start = player.m_146892_();
		Vec3 rayEnd = start.m_82549_(look.m_82541_().m_82490_(range));
		BlockHitResult hit = level.m_45547_(new ClipContext(
			start,
			rayEnd,
			ClipContext.Block.COLLIDER,
			ClipContext.Fluid.NONE,
			player
		));

		boolean blockHit = hit.m_6662_() == HitResult.Type.BLOCK;
		// On a miss the aim point is the far end of the ray, so a blink into open air still
		// travels the full range.
		Vec3 target = blockHit ? hit.m_82450_() : rayEnd;
		Optional<EnderBlinkTarget> standTarget = blockHit
			? findSafeEnderTargetNearBlockHit(player, hit)
			: findSafeEnderStandAround(player, BlockPos.m_274446_(target.m_82492_(0.0D, player.m_20192_(), 0.0D)), target);
		if (standTarget.isPresent()) {
			return standTarget;
		}

		// No standable spot near the aim point: fall back to a mid-air target.
		Vec3 airFeet = target.m_82492_(0.0D, player.m_20192_(), 0.0D);
		return findSafeEnderAirTargetAround(player, BlockPos.m_274446_(airFeet));
	}

	/**
	 * Tries three anchors in turn: the cell in front of the struck face, the cell on top of the
	 * struck block, then the cell holding the exact hit point. Each search ranks its spots by
	 * closeness to the hit point.
	 */
	private static Optional<EnderBlinkTarget> findSafeEnderTargetNearBlockHit(ServerPlayer player, BlockHitResult hit) {
		BlockPos hitPos = hit.m_82425_();
		Direction face = hit.m_82434_();
		BlockPos facePos = hitPos.m_121945_(face);
		Optional<EnderBlinkTarget> faceTarget = findSafeEnderStandAround(player, facePos, hit.m_82450_());
		if (faceTarget.isPresent()) {
			return faceTarget;
		}

		Optional<EnderBlinkTarget> topTarget = findSafeEnderStandAround(player, hitPos.m_7494_(), hit.m_82450_());
		if (topTarget.isPresent()) {
			return topTarget;
		}

		return findSafeEnderStandAround(player, BlockPos.m_274446_(hit.m_82450_()), hit.m_82450_());
	}

	/**
	 * Unlike the other searches, this one does not stop at the first match. It tests every
	 * candidate, 9 heights times 49 cells (1 + 8 + 16 + 24 over rings 0 to 3), and keeps the one
	 * closest to target. Results from here are always marked as standing, not mid-air.
	 */
	private static Optional<EnderBlinkTarget> findSafeEnderStandAround(ServerPlayer player, BlockPos anchor, Vec3 target) {
		ServerLevel level = player.m_284548_();
		double bestDistance = Double.MAX_VALUE;
		Vec3 best = null;

		for (int yOffset = 0; yOffset <= ENDER_TELEPORT_VERTICAL_SEARCH; yOffset++) {
			for (int sign : yOffset == 0 ? new int[]{0} : new int[]{1, -1}) {
				// Near the top or bottom of the world, clamping can map several offsets to the
				// same height, so those cells are tested more than once; this does not change the
				// result.
				int y = clamp(anchor.m_123342_() + yOffset * sign, level.m_141937_() + 1, level.m_151558_() - 2);
				for (int r = 0; r <= ENDER_TELEPORT_SEARCH_RADIUS; r++) {
					for (int dx = -r; dx <= r; dx++) {
						for (int dz = -r; dz <= r; dz++) {
							if (r > 0 && Math.abs(dx) != r && Math.abs(dz) != r) {
								continue;
							}

							BlockPos candidate = new BlockPos(anchor.m_123341_() + dx, y, anchor.m_123343_() + dz);
							if (!isSafeEnderStandPosition(player, candidate)) {
								continue;
							}

							Vec3 position = Vec3.m_82539_(candidate);
							double distance = position.m_82557_(target);
							// The strict comparison means that when two spots tie, the one found
							// first is kept.
							if (distance < bestDistance) {
								bestDistance = distance;
								best = position;
							}
						}
					}
				}
			}
		}

		return best == null ? Optional.empty() : Optional.of(new EnderBlinkTarget(best, false));
	}

	/**
	 * Returns the first match. Rings grow outward, and each ring is tried at heights -1, 0 and +1,
	 * so every height of ring 0 is tested before any cell of ring 1.
	 */
	private static Optional<EnderBlinkTarget> findSafeEnderAirTargetAround(ServerPlayer player, BlockPos anchor) {
		ServerLevel level = player.m_284548_();

		for (int r = 0; r <= ENDER_TELEPORT_SEARCH_RADIUS; r++) {
			for (int dy = -1; dy <= 1; dy++) {
				// The lower clamp of min + 4 sits just above isSafeEnderAirPosition's cut-off of
				// min + 3, so clamped candidates are not rejected for height alone.
				int y = clamp(anchor.m_123342_() + dy, level.m_141937_() + 4, level.m_151558_() - 3);
				for (int dx = -r; dx <= r; dx++) {
					for (int dz = -r; dz <= r; dz++) {
						if (r > 0 && Math.abs(dx) != r && Math.abs(dz) != r) {
							continue;
						}

						BlockPos candidate = new BlockPos(anchor.m_123341_() + dx, y, anchor.m_123343_() + dz);
						if (isSafeEnderAirPosition(player, candidate)) {
							return Optional.of(new EnderBlinkTarget(Vec3.m_82539_(candidate), true));
						}
					}
				}
			}
		}

		return Optional.empty();
	}

	/**
	 * Never lowers the value already reported by m_21223_, and caps the result at m_21233_. With
	 * those at 4 and 20: a health of 10 gives 10, 30 gives 20, and 2 stays at 4.
	 */
	public static void restoreHealth(ServerPlayer player, float health) {
		player.m_21153_(Math.min(player.m_21233_(), Math.max(player.m_21223_(), health)));
	}

	private static Optional<Vec3> findRespawnPosition(ServerPlayer player, int radius) {
		ServerLevel level = player.m_284548_();
		BlockPos respawnPos = player.m_8961_();
		// A respawn point in another dimension is ignored, because the searches here run only in
		// the player's current level.
		if (respawnPos == null || !player.m_8963_().equals(level.m_46472_())) {
			return Optional.empty();
		}

		Optional<Vec3> vanillaRespawn = Player.m_36130_(
			level,
			respawnPos,
			player.m_8962_(),
			player.m_8964_(),
			true
		);
		// The position computed by Player.m_36130_ is used only if it also passes
		// isSafeStandPosition. Otherwise the heightmap search runs around the stored respawn
		// block.
		if (vanillaRespawn.isPresent()) {
			BlockPos position = BlockPos.m_274446_(vanillaRespawn.get());
			if (isSafeStandPosition(level, position)) {
				return vanillaRespawn;
			}
		}

		return findSafeSurfaceAround(level, respawnPos, radius);
	}

	/**
	 * Scans square rings of columns outward from origin and returns the first safe one. Each
	 * column is tested only at the MOTION_BLOCKING_NO_LEAVES heightmap height. A radius of 0 tests
	 * only the origin column; a radius of 2 tests up to 25 columns.
	 */
	private static Optional<Vec3> findSafeSurfaceAround(ServerLevel level, BlockPos origin, int radius) {
		for (int r = 0; r <= radius; r++) {
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					if (r > 0 && Math.abs(dx) != r && Math.abs(dz) != r) {
						continue;
					}

					int x = origin.m_123341_() + dx;
					int z = origin.m_123343_() + dz;
					int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
					BlockPos candidate = new BlockPos(x, y, z);
					if (isSafeStandPosition(level, candidate)) {
						return Optional.of(Vec3.m_82539_(candidate));
					}
				}
			}
		}

		return Optional.empty();
	}

	/**
	 * A spot qualifies when two level checks on the position pass, the block below passes m_60783_
	 * for its upward face and holds no fluid, and both the feet and head cells are open.
	 */
	private static boolean isSafeStandPosition(ServerLevel level, BlockPos position) {
		if (!level.m_46739_(position)) {
			return false;
		}

		if (!level.m_46749_(position)) {
			return false;
		}

		BlockPos floorPos = position.m_7495_();
		BlockState floor = level.m_8055_(floorPos);
		BlockState feet = level.m_8055_(position);
		BlockState head = level.m_8055_(position.m_7494_());
		if (!floor.m_60783_(level, floorPos, Direction.UP) || !level.m_6425_(floorPos).m_76178_()) {
			return false;
		}

		return isEmptyForPlayer(level, position, feet) && isEmptyForPlayer(level, position.m_7494_(), head);
	}

	/**
	 * Adds to isSafeStandPosition a world border check, a check of floor, feet and head for blocks
	 * or fluid in the dangerous list, and a test of the player's whole bounding box at the spot.
	 */
	private static boolean isSafeEnderStandPosition(ServerPlayer player, BlockPos position) {
		ServerLevel level = player.m_284548_();
		if (!isSafeStandPosition(level, position) || !level.m_6857_().m_61937_(position)) {
			return false;
		}

		BlockPos floorPos = position.m_7495_();
		if (isDangerousEnderBlock(level, floorPos) || isDangerousEnderBlock(level, position) || isDangerousEnderBlock(level, position.m_7494_())) {
			return false;
		}

		return canPlayerFitAt(player, Vec3.m_82539_(position));
	}

	/**
	 * No floor is needed here. Instead the feet cell must sit more than three above the bottom of
	 * the world, and the feet and head cells must both pass the level checks and be open.
	 */
	private static boolean isSafeEnderAirPosition(ServerPlayer player, BlockPos position) {
		ServerLevel level = player.m_284548_();
		if (!level.m_46739_(position)
			|| !level.m_46739_(position.m_7494_())
			|| !level.m_46749_(position)
			|| !level.m_6857_().m_61937_(position)
			|| position.m_123342_() <= level.m_141937_() + 3) {
			return false;
		}

		BlockState feet = level.m_8055_(position);
		BlockState head = level.m_8055_(position.m_7494_());
		if (!isEmptyForPlayer(level, position, feet) || !isEmptyForPlayer(level, position.m_7494_(), head)) {
			return false;
		}

		if (isDangerousEnderBlock(level, position) || isDangerousEnderBlock(level, position.m_7494_())) {
			return false;
		}

		return canPlayerFitAt(player, Vec3.m_82539_(position));
	}

	/**
	 * A cell counts as open when its collision shape passes m_83281_ and its fluid state passes
	 * m_76178_.
	 */
	private static boolean isEmptyForPlayer(ServerLevel level, BlockPos position, BlockState state) {
		return state.m_60812_(level, position).m_83281_() && level.m_6425_(position).m_76178_();
	}

	// Unloaded positions are treated as dangerous.
	private static boolean isDangerousEnderBlock(ServerLevel level, BlockPos position) {
		// The seven listed blocks, and any fluid in tag FluidTags.f_13132_, also make a cell count
		// as dangerous.
		if (!level.m_46739_(position) || !level.m_46749_(position)) {
			return true;
		}

		BlockState state = level.m_8055_(position);
		return state.m_60713_(Blocks.f_50083_)
			|| state.m_60713_(Blocks.f_50084_)
			|| state.m_60713_(Blocks.f_49991_)
			|| state.m_60713_(Blocks.f_50450_)
			|| state.m_60713_(Blocks.f_50128_)
			|| state.m_60713_(Blocks.f_50683_)
			|| state.m_60713_(Blocks.f_50684_)
			|| level.m_6425_(position).m_205070_(FluidTags.f_13132_);
	}

	/**
	 * Moves the player's current bounding box by the offset from where they stand to the
	 * candidate, which keeps its size. For example, from (10.3, 64, 5.7) to (12.5, 70, 5.5) the
	 * box shifts by (2.2, 6, -0.2). The level then decides whether that box is free.
	 */
	private static boolean canPlayerFitAt(ServerPlayer player, Vec3 position) {
		AABB movedBox = player.m_20191_().m_82386_(
			position.m_7096_() - player.m_20185_(),
			position.m_7098_() - player.m_20186_(),
			position.m_7094_() - player.m_20189_()
		);

		return player.m_284548_().m_45756_(player, movedBox);
	}

	// Keeps the view rotation, clears fall distance and damps horizontal motion.
	private static void teleport(ServerPlayer player, Vec3 position) {
		player.m_8999_(
			player.m_284548_(),
			position.m_7096_(),
			position.m_7098_(),
			position.m_7094_(),
			player.m_146908_(),
			player.m_146909_()
		);
		player.m_183634_();
		// X and Z are scaled by 0.25 and Y is zeroed; a velocity of (0.8, -1.2, 0.4) becomes (0.2,
		// 0, 0.1).
		player.m_20256_(player.m_20184_().m_82542_(0.25D, 0.0D, 0.25D));
	}

	/**
	 * Places count single emissions evenly around a horizontal circle at a fixed height, at angles
	 * 2π·i/count; a count of 4 gives 0°, 90°, 180° and 270°. A count of 0 makes the loop do
	 * nothing, so there is no division.
	 */
	private static void spawnRing(ServerLevel level, ServerPlayer player, ParticleOptions particle, int count, double radius, double yOffset, double speed) {
		double y = player.m_20186_() + yOffset;
		for (int i = 0; i < count; i++) {
			double angle = Math.PI * 2.0D * i / count;
			double x = player.m_20185_() + Math.cos(angle) * radius;
			double z = player.m_20189_() + Math.sin(angle) * radius;
			// The outward part (0.03 scaled by cos and sin) and a fixed 0.03 upward part are
			// passed in the offset arguments of a one-particle emission.
			double motionX = Math.cos(angle) * 0.03D;
			double motionZ = Math.sin(angle) * 0.03D;
			level.m_8767_(particle, x, y, z, 1, motionX, 0.03D, motionZ, speed);
		}
	}

	private static void spawnBurst(ServerLevel level, ServerPlayer player, ParticleOptions particle, int count, double yOffset, double spread, double speed) {
		// One emission of count particles; the vertical spread is 1.35 times the horizontal
		// spread, so 0.28 becomes 0.378.
		level.m_8767_(particle, player.m_20185_(), player.m_20186_() + yOffset, player.m_20189_(), count, spread, spread * 1.35D, spread, speed);
	}

	private static void spawnSpiral(ServerLevel level, ServerPlayer player, ParticleOptions particle, int count, double startRadius, double endRadius, double height) {
		double baseY = player.m_20186_() + 0.1D;
		for (int i = 0; i < count; i++) {
			// A count of 1 would make the divisor zero, so it places its only point at t = 0.
			double t = count <= 1 ? 0.0D : (double) i / (count - 1);
			// 4π makes two full turns as t goes from 0 to 1. With count 5, t steps through 0,
			// 0.25, 0.5, 0.75, 1, so the angle steps by π and the radius and height move a quarter
			// of the way each step.
			double angle = t * Math.PI * 4.0D;
			double radius = startRadius + (endRadius - startRadius) * t;
			double x = player.m_20185_() + Math.cos(angle) * radius;
			double y = baseY + height * t;
			double z = player.m_20189_() + Math.sin(angle) * radius;
			level.m_8767_(particle, x, y, z, 1, 0.0D, 0.018D, 0.0D, 0.01D);
		}
	}

	/**
	 * Three rings: two of the given particle at radii 0.75 and 1.35, then an accent-dust ring at
	 * 1.85. Each is 0.05 higher than the last, and the dust ring gets half the count with a floor
	 * of 10.
	 */
	private static void spawnShockwave(ServerLevel level, ServerPlayer player, TotemType type, ParticleOptions particle, int count, double yOffset) {
		spawnRing(level, player, particle, count, 0.75D, yOffset, 0.04D);
		spawnRing(level, player, particle, count, 1.35D, yOffset + 0.05D, 0.055D);
		spawnRing(level, player, accentDust(type), Math.max(10, count / 2), 1.85D, yOffset + 0.10D, 0.020D);
	}

	/**
	 * Three stacked emissions at one side of the player, at y + 0.95, + 1.07 and + 1.15. The
	 * secondary and dust layers get half the density, with a floor of 6.
	 */
	private static void spawnDualParticles(ServerLevel level, ServerPlayer player, TotemType type, double xOffset, int density) {
		double x = player.m_20185_() + xOffset;
		double y = player.m_20186_() + 0.95D;
		double z = player.m_20189_();
		level.m_8767_(primaryParticle(type), x, y, z, density, 0.18D, 0.34D, 0.18D, 0.045D);
		level.m_8767_(secondaryParticle(type), x, y + 0.12D, z, Math.max(6, density / 2), 0.16D, 0.26D, 0.16D, 0.035D);
		level.m_8767_(accentDust(type), x, y + 0.20D, z, Math.max(6, density / 2), 0.20D, 0.28D, 0.20D, 0.020D);
	}

	private static void spawnTypeFlourish(ServerLevel level, ServerPlayer player, TotemType type, int density) {
		// With a density of 30, small is 10 and medium is 15; with a density of 12, both floors
		// apply and give 8 and 12.
		int small = Math.max(8, density / 3);
		int medium = Math.max(12, density / 2);
		switch (type) {
			case FIRE -> {
				spawnBurst(level, player, ParticleTypes.f_123756_, small, 0.35D, 0.22D, 0.02D);
				spawnRing(level, player, ParticleTypes.f_123762_, small, 1.35D, 0.35D, 0.03D);
			}
			case WATER -> {
				spawnRing(level, player, ParticleTypes.f_123772_, medium, 1.20D, 0.35D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123776_, small, 0.75D, 0.25D, 0.08D);
			}
			case VOID -> {
				spawnRing(level, player, ParticleTypes.f_123789_, medium, 1.45D, 0.85D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123765_, small, 0.95D, 0.18D, 0.04D);
			}
			case EXPLOSION -> {
				spawnShockwave(level, player, type, ParticleTypes.f_123755_, medium, 0.45D);
				spawnBurst(level, player, ParticleTypes.f_123744_, small, 0.65D, 0.24D, 0.08D);
			}
			case POISON -> {
				spawnBurst(level, player, ParticleTypes.f_123748_, medium, 0.90D, 0.32D, 0.05D);
				spawnRing(level, player, ParticleTypes.f_123771_, medium, 1.10D, 0.75D, 0.02D);
			}
			case WITHER -> {
				spawnRing(level, player, ParticleTypes.f_123746_, medium, 1.20D, 0.65D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123762_, small, 1.05D, 0.20D, 0.04D);
			}
			case ENDER -> {
				spawnRing(level, player, ParticleTypes.f_123760_, density, 1.45D, 0.85D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123789_, medium, 0.95D, 0.22D, 0.05D);
			}
			case PHOENIX -> {
				spawnShockwave(level, player, type, ParticleTypes.f_123744_, medium, 0.45D);
				spawnBurst(level, player, ParticleTypes.f_123815_, medium, 1.10D, 0.28D, 0.12D);
				spawnSpiral(level, player, ParticleTypes.f_175834_, medium, 0.30D, 0.95D, 1.90D);
			}
			case SHIELD -> {
				spawnRing(level, player, ParticleTypes.f_123810_, density, 1.25D, 0.85D, 0.018D);
				spawnBurst(level, player, ParticleTypes.f_123809_, medium, 1.05D, 0.20D, 0.04D);
			}
			case REVENGE -> {
				spawnShockwave(level, player, type, ParticleTypes.f_123798_, density, 0.55D);
				spawnRing(level, player, ParticleTypes.f_123766_, small, 1.10D, 0.80D, 0.0D);
			}
			case GRAVITY -> {
				spawnSpiral(level, player, ParticleTypes.f_123760_, density, 1.25D, 0.25D, 1.70D);
				spawnRing(level, player, ParticleTypes.f_123809_, medium, 0.95D, 1.25D, 0.01D);
			}
			case FROST -> {
				spawnBurst(level, player, ParticleTypes.f_175821_, density, 0.95D, 0.36D, 0.05D);
				spawnRing(level, player, ParticleTypes.f_123754_, medium, 1.15D, 0.55D, 0.02D);
			}
			case STORM -> {
				spawnRing(level, player, ParticleTypes.f_123810_, medium, 1.25D, 0.75D, 0.03D);
				spawnBurst(level, player, ParticleTypes.f_123809_, small, 1.05D, 0.26D, 0.07D);
			}
			case NATURE -> {
				spawnBurst(level, player, ParticleTypes.f_123748_, medium, 0.85D, 0.35D, 0.04D);
				spawnRing(level, player, ParticleTypes.f_123749_, small, 1.20D, 0.45D, 0.02D);
			}
			case VAMPIRE -> {
				spawnRing(level, player, ParticleTypes.f_123771_, medium, 1.05D, 0.75D, 0.025D);
				spawnBurst(level, player, ParticleTypes.f_123798_, small, 0.90D, 0.24D, 0.04D);
			}
			case TIME -> {
				spawnSpiral(level, player, ParticleTypes.f_123809_, density, 0.35D, 1.05D, 1.40D);
				spawnRing(level, player, ParticleTypes.f_123760_, medium, 1.10D, 0.95D, 0.015D);
			}
			case BERSERKER -> {
				spawnShockwave(level, player, type, ParticleTypes.f_123798_, medium, 0.55D);
				spawnRing(level, player, ParticleTypes.f_123766_, small, 1.05D, 0.75D, 0.0D);
			}
			case SOUL -> {
				spawnRing(level, player, ParticleTypes.f_123746_, medium, 1.20D, 0.75D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_235898_, small, 1.05D, 0.22D, 0.04D);
			}
			case GUARDIAN -> {
				spawnRing(level, player, ParticleTypes.f_123810_, density, 1.30D, 0.85D, 0.018D);
				spawnBurst(level, player, ParticleTypes.f_123809_, small, 1.05D, 0.22D, 0.04D);
			}
			case SHADOW -> {
				spawnRing(level, player, ParticleTypes.f_123765_, medium, 1.10D, 0.65D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123762_, small, 0.95D, 0.24D, 0.04D);
			}
			case ARCHER -> {
				spawnRing(level, player, ParticleTypes.f_123797_, medium, 1.25D, 0.75D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123809_, small, 1.00D, 0.20D, 0.04D);
			}
			case MINER -> {
				spawnRing(level, player, ParticleTypes.f_123777_, small, 1.05D, 0.45D, 0.01D);
				spawnBurst(level, player, ParticleTypes.f_123797_, small, 0.85D, 0.18D, 0.03D);
			}
			case OCEAN -> {
				spawnRing(level, player, ParticleTypes.f_123772_, medium, 1.20D, 0.40D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123775_, small, 0.90D, 0.24D, 0.05D);
			}
			case NETHER -> {
				spawnRing(level, player, ParticleTypes.f_123762_, medium, 1.25D, 0.65D, 0.025D);
				spawnBurst(level, player, ParticleTypes.f_123744_, small, 0.85D, 0.24D, 0.08D);
			}
			case END -> {
				spawnRing(level, player, ParticleTypes.f_123789_, medium, 1.25D, 0.90D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123760_, medium, 1.00D, 0.24D, 0.05D);
			}
			case PLAGUE -> {
				spawnRing(level, player, ParticleTypes.f_123771_, medium, 1.10D, 0.70D, 0.02D);
				spawnBurst(level, player, ParticleTypes.f_123748_, small, 0.90D, 0.24D, 0.04D);
			}
			case SUN -> {
				spawnRing(level, player, ParticleTypes.f_123810_, medium, 1.25D, 0.85D, 0.018D);
				spawnBurst(level, player, ParticleTypes.f_123744_, small, 0.95D, 0.22D, 0.06D);
			}
		}
	}

	/**
	 * A switch expression over the enum: every TotemType constant must be listed, or this does not
	 * compile. Several types share a particle.
	 */
	private static ParticleOptions primaryParticle(TotemType type) {
		return switch (type) {
			case FIRE, PHOENIX -> ParticleTypes.f_123744_;
			case WATER -> ParticleTypes.f_123769_;
			case VOID, ENDER, GRAVITY -> ParticleTypes.f_123760_;
			case EXPLOSION -> ParticleTypes.f_123813_;
			case POISON -> ParticleTypes.f_123771_;
			case WITHER -> ParticleTypes.f_123746_;
			case SHIELD, GUARDIAN, SUN -> ParticleTypes.f_123810_;
			case REVENGE -> ParticleTypes.f_123798_;
			case FROST -> ParticleTypes.f_175821_;
			case STORM -> ParticleTypes.f_123810_;
			case NATURE -> ParticleTypes.f_123748_;
			case VAMPIRE -> ParticleTypes.f_123771_;
			case TIME -> ParticleTypes.f_123809_;
			case BERSERKER -> ParticleTypes.f_123798_;
			case SOUL -> ParticleTypes.f_123746_;
			case SHADOW -> ParticleTypes.f_123765_;
			case ARCHER, MINER -> ParticleTypes.f_123797_;
			case OCEAN -> ParticleTypes.f_123769_;
			case NETHER -> ParticleTypes.f_123744_;
			case END -> ParticleTypes.f_123760_;
			case PLAGUE -> ParticleTypes.f_123771_;
		};
	}

	private static ParticleOptions secondaryParticle(TotemType type) {
		return switch (type) {
			case FIRE, PHOENIX -> ParticleTypes.f_175834_;
			case WATER -> ParticleTypes.f_123795_;
			case VOID, ENDER -> ParticleTypes.f_123789_;
			case EXPLOSION -> ParticleTypes.f_123755_;
			case POISON -> ParticleTypes.f_123748_;
			case WITHER -> ParticleTypes.f_123762_;
			case SHIELD -> ParticleTypes.f_123809_;
			case REVENGE -> ParticleTypes.f_123766_;
			case GRAVITY -> ParticleTypes.f_123809_;
			case FROST -> ParticleTypes.f_123754_;
			case STORM -> ParticleTypes.f_123809_;
			case NATURE -> ParticleTypes.f_123749_;
			case VAMPIRE -> ParticleTypes.f_123762_;
			case TIME -> ParticleTypes.f_123760_;
			case BERSERKER -> ParticleTypes.f_123766_;
			case SOUL -> ParticleTypes.f_235898_;
			case GUARDIAN -> ParticleTypes.f_123809_;
			case SHADOW -> ParticleTypes.f_123762_;
			case ARCHER -> ParticleTypes.f_123809_;
			case MINER -> ParticleTypes.f_123777_;
			case OCEAN -> ParticleTypes.f_123795_;
			case NETHER -> ParticleTypes.f_123762_;
			case END -> ParticleTypes.f_123789_;
			case PLAGUE -> ParticleTypes.f_123748_;
			case SUN -> ParticleTypes.f_123744_;
		};
	}

	/**
	 * Builds a new dust option on each call from the type's colour and scale.
	 */
	private static ParticleOptions accentDust(TotemType type) {
		return new DustParticleOptions(accentColor(type), dustScale(type));
	}

	/**
	 * Red, green and blue components, each between 0 and 1.
	 */
	private static Vector3f accentColor(TotemType type) {
		return switch (type) {
			case FIRE -> new Vector3f(1.0f, 0.36f, 0.08f);
			case WATER -> new Vector3f(0.15f, 0.82f, 1.0f);
			case VOID -> new Vector3f(0.52f, 0.12f, 0.92f);
			case EXPLOSION -> new Vector3f(1.0f, 0.72f, 0.08f);
			case POISON -> new Vector3f(0.44f, 1.0f, 0.14f);
			case WITHER -> new Vector3f(0.32f, 0.28f, 0.42f);
			case ENDER -> new Vector3f(0.22f, 1.0f, 0.68f);
			case PHOENIX -> new Vector3f(1.0f, 0.62f, 0.12f);
			case SHIELD -> new Vector3f(0.62f, 0.84f, 1.0f);
			case REVENGE -> new Vector3f(1.0f, 0.12f, 0.18f);
			case GRAVITY -> new Vector3f(0.48f, 0.30f, 1.0f);
			case FROST -> new Vector3f(0.78f, 0.96f, 1.0f);
			case STORM -> new Vector3f(0.95f, 0.85f, 0.18f);
			case NATURE -> new Vector3f(0.32f, 1.0f, 0.25f);
			case VAMPIRE -> new Vector3f(0.75f, 0.02f, 0.08f);
			case TIME -> new Vector3f(0.10f, 0.82f, 1.0f);
			case BERSERKER -> new Vector3f(1.0f, 0.20f, 0.05f);
			case SOUL -> new Vector3f(0.10f, 0.95f, 0.85f);
			case GUARDIAN -> new Vector3f(0.35f, 0.68f, 1.0f);
			case SHADOW -> new Vector3f(0.45f, 0.18f, 0.75f);
			case ARCHER -> new Vector3f(0.72f, 0.55f, 0.22f);
			case MINER -> new Vector3f(1.0f, 0.72f, 0.16f);
			case OCEAN -> new Vector3f(0.12f, 0.90f, 0.82f);
			case NETHER -> new Vector3f(1.0f, 0.28f, 0.05f);
			case END -> new Vector3f(0.75f, 0.45f, 1.0f);
			case PLAGUE -> new Vector3f(0.48f, 0.80f, 0.10f);
			case SUN -> new Vector3f(1.0f, 0.92f, 0.28f);
		};
	}

	/**
	 * Dust size: 0.9 for the first group of types, 1.12 for the second and 1.0 for the rest.
	 */
	private static float dustScale(TotemType type) {
		return switch (type) {
			case VOID, WITHER, GRAVITY, SOUL, SHADOW, END -> 0.9f;
			case EXPLOSION, PHOENIX, REVENGE, STORM, BERSERKER, NETHER, SUN -> 1.12f;
			default -> 1.0f;
		};
	}

	/**
	 * Chooses the themed sound by type; some types share a sound. It plays at the player's
	 * position with the volume and pitch from themeVolume and themePitch.
	 */
	private static void playThemeSound(ServerLevel level, ServerPlayer player, TotemType type) {
		SoundEvent sound = switch (type) {
			case FIRE -> SoundEvents.f_11874_;
			case WATER -> SoundEvents.f_12277_;
			case VOID -> SoundEvents.f_12288_;
			case EXPLOSION -> SoundEvents.f_11913_;
			case POISON -> SoundEvents.f_12436_;
			case WITHER -> SoundEvents.f_12404_;
			case ENDER -> SoundEvents.f_11852_;
			case PHOENIX -> SoundEvents.f_11934_;
			case SHIELD -> SoundEvents.f_12346_;
			case REVENGE -> SoundEvents.f_11862_;
			case GRAVITY -> SoundEvents.f_276532_;
			case FROST -> SoundEvents.f_12474_;
			case STORM -> SoundEvents.f_12090_;
			case NATURE -> SoundEvents.f_11988_;
			case VAMPIRE -> SoundEvents.f_12557_;
			case TIME -> SoundEvents.f_144243_;
			case BERSERKER -> SoundEvents.f_12363_;
			case SOUL -> SoundEvents.f_12404_;
			case GUARDIAN -> SoundEvents.f_12346_;
			case SHADOW -> SoundEvents.f_11852_;
			case ARCHER -> SoundEvents.f_11687_;
			case MINER -> SoundEvents.f_12442_;
			case OCEAN -> SoundEvents.f_12277_;
			case NETHER -> SoundEvents.f_11705_;
			case END -> SoundEvents.f_12418_;
			case PLAGUE -> SoundEvents.f_12553_;
			case SUN -> SoundEvents.f_11736_;
		};

		level.m_6263_(
			null,
			player.m_20185_(),
			player.m_20186_(),
			player.m_20189_(),
			sound,
			SoundSource.PLAYERS,
			themeVolume(type),
			themePitch(type)
		);
	}

	/**
	 * The pitch of the shared base activation sound. Dual activations average two of these values.
	 */
	private static float soundPitch(TotemType type) {
		return switch (type) {
			case FIRE, PHOENIX -> 1.15f;
			case WATER, FROST, OCEAN -> 1.25f;
			case VOID, ENDER, GRAVITY, SOUL, SHADOW, END -> 0.75f;
			case STORM, TIME, GUARDIAN, SUN -> 1.05f;
			case VAMPIRE, BERSERKER, NETHER, PLAGUE -> 0.85f;
			default -> 1.0f;
		};
	}

	/**
	 * The volume of the themed sound only; the base activation sound stays at 1.0.
	 */
	private static float themeVolume(TotemType type) {
		return switch (type) {
			case VOID, ENDER, SHIELD, GRAVITY, TIME, SOUL, GUARDIAN, SHADOW, END -> 0.45f;
			case EXPLOSION, PHOENIX, REVENGE, STORM, BERSERKER, NETHER, SUN -> 0.55f;
			default -> 0.35f;
		};
	}

	/**
	 * The pitch of the themed sound only; it is separate from soundPitch, so one type can use two
	 * different pitches.
	 */
	private static float themePitch(TotemType type) {
		return switch (type) {
			case WATER, FROST -> 1.35f;
			case VOID, WITHER, GRAVITY, SOUL, SHADOW, END -> 0.72f;
			case EXPLOSION, REVENGE, VAMPIRE, BERSERKER, NETHER, PLAGUE -> 0.90f;
			case PHOENIX -> 1.18f;
			case STORM, TIME, GUARDIAN, SUN -> 1.12f;
			case NATURE -> 1.25f;
			case ARCHER, MINER -> 1.05f;
			default -> 1.0f;
		};
	}

	/**
	 * For example, a level-2 stack reaches 32 blocks, and a level of 0 or 4 falls back to 24.
	 */
	private static double enderTeleportRange(ItemStack stack) {
		return switch (TotemLevelHelper.getLevel(stack)) {
			case 2 -> ENDER_TELEPORT_RANGE_LEVEL2;
			case 3 -> ENDER_TELEPORT_RANGE_LEVEL3;
			default -> ENDER_TELEPORT_RANGE_LEVEL1;
		};
	}

	/**
	 * The same sound and two particle bursts are used for departure and arrival. The particles are
	 * centred one block above the given feet position.
	 */
	private static void playEnderBlinkTravelFeedback(ServerLevel level, Vec3 position) {
		level.m_6263_(
			null,
			position.m_7096_(),
			position.m_7098_(),
			position.m_7094_(),
			SoundEvents.f_11852_,
			SoundSource.PLAYERS,
			0.75f,
			1.05f
		);
		level.m_8767_(ParticleTypes.f_123760_, position.m_7096_(), position.m_7098_() + 1.0D, position.m_7094_(), 24, 0.35D, 0.55D, 0.35D, 0.08D);
		level.m_8767_(ParticleTypes.f_123789_, position.m_7096_(), position.m_7098_() + 1.0D, position.m_7094_(), 10, 0.20D, 0.35D, 0.20D, 0.04D);
	}

	/**
	 * If min is greater than max, min wins; clamp(5, 10, 8) returns 10.
	 */
	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * airBlink is true only for spots from the mid-air fallback, which is what makes
	 * targetedEnderBlink add its timed effect.
	 */
	private record EnderBlinkTarget(Vec3 position, boolean airBlink) {
	}
}
