/*
 * Stand-in for the Leonids particle library's ParticleSystem (com.plattysoft.leonids). It keeps the
 * settings it is given and the emitting state, but draws and emits no particles. Only the members
 * the app calls are here.
 */
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class ParticleSystem {

    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;

    private float speedMinX;
    private float speedMaxX;
    private float speedMinY;
    private float speedMaxY;
    private float acceleration;
    private int accelerationAngle;

    private View emitter;
    private int gravity;
    private int particlesPerSecond;
    private boolean emitting;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        this.speedMinX = speedMinX;
        this.speedMaxX = speedMaxX;
        this.speedMinY = speedMinY;
        this.speedMaxY = speedMaxY;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
        this.emitter = emitter;
        this.gravity = gravity;
        this.particlesPerSecond = particlesPerSecond;
        this.emitting = true;
    }

    public void stopEmitting() {
        emitting = false;
    }

    /**
     * In Leonids, cancel also removes particles already on screen while stopEmitting lets them
     * finish; with nothing drawn here, the two differ only in dropping the emitter.
     */
    public void cancel() {
        emitting = false;
        emitter = null;
    }
}
