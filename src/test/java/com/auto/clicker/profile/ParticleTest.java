/*
 * Runs one Particle and one Spark from the same start point until update() returns false, checking
 * that both moved down the screen and ended with no life left.
 */
package com.auto.clicker.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.overlay.Particle;
import app.overlay.Spark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleTest {

    @Test
    public void particlesAndSparksFallUntilTheirLifeRunsOut() {
        Particle p = new Particle();
        Particle.reset(p, 10f, 20f);
        Spark s = new Spark();
        Spark.reset(s, 10f, 20f);
        // Counts the frames update() keeps the particle alive: 10 / 0.2 = 50 and 16 / 0.2 = 80,
        // and the assertion allows one frame beyond each end.
        int frames = 0;
        while (p.update()) frames++;
        // A life of 10 to 16 loses 0.2 a frame.
        assertTrue(frames >= 49 && frames <= 81);
        // A larger posY is lower on screen, so the particle fell from where it started.
        assertTrue(p.posY > 20f);
        assertTrue(p.alpha == 0f);
        while (s.update()) { }
        assertTrue(s.posY > 20f);
        assertFalse(s.life > 0f);
    }
}
