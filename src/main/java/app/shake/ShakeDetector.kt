/*
 * Turns three-axis sensor events into shake notifications by converting each reading to multiples
 * of gravity and comparing their combined magnitude with a fixed threshold. Nothing fires until
 * listener is set; the crash shield skips handling once it flags this detector and absorbs any
 * throwable.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield

class ShakeDetector : SensorEventListener {
    @JvmField
    var listener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // Reading the field once means the null check and the onShake call use the same
            // listener.
            val shakeListener = listener
            if (shakeListener != null) {
                val gX: Double = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val gY: Double = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ: Double = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

                // gForce will be close to 1 when there is no movement.
                val gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ)

                // Readings of (15, 15, 9.81) m/s² give about 1.53, 1.53 and 1.0 g, a magnitude
                // near 2.38, so onShake fires; every event above 2.3 fires again, with no spacing
                // between calls.
                if (gForce > 2.3) {
                    shakeListener.onShake()
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
    }

    interface ShakeListener {
        fun onShake()
    }
}
