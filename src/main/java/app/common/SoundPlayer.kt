/*
 * Plays short sound clips through a SoundPool on the music stream. The constructor preloads a
 * fixed set of raw resources and keeps each SoundPool sample id under its resource id. playSound
 * maps a one-letter string to one of those resources, and playResource plays a clip at a volume
 * that follows the device's current music volume, loading the clip first if it is not in the map.
 */
package app.common

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.galberex.neuronexus.R

class SoundPlayer(private val context: Context) {

    private val soundPool: SoundPool
    /**
     * Maps a raw resource id to the sample id returned by SoundPool.load, because play takes the
     * sample id rather than the resource id.
     */
    private val soundIds: MutableMap<Int, Int> = mutableMapOf()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()

    init {
        // At most two streams can play at once.
        soundPool = SoundPool(2, AudioManager.STREAM_MUSIC, 0)
        soundIds[R.raw.c] = soundPool.load(
            context,
            R.raw.c,
            1
        )
        soundIds[R.raw.h] = soundPool.load(
            context,
            R.raw.h,
            1
        )
        soundIds[R.raw.k] = soundPool.load(
            context,
            R.raw.k,
            1
        )
        soundIds[R.raw.l] = soundPool.load(
            context,
            R.raw.l,
            1
        )
        soundIds[R.raw.q] = soundPool.load(
            context,
            R.raw.q,
            1
        )
        soundIds[R.raw.r] = soundPool.load(
            context,
            R.raw.r,
            1
        )
        soundIds[R.raw.s] = soundPool.load(
            context,
            R.raw.s,
            1
        )
        soundIds[R.raw.t] = soundPool.load(
            context,
            R.raw.t,
            1
        )
    }

    /**
     * A string other than the eight listed letters matches no branch, so nothing plays.
     */
    fun playSound(s: String) {
        when (s) {
            "C" -> playResource(R.raw.c)
            "H" -> playResource(R.raw.h)
            "K" -> playResource(R.raw.k)
            "L" -> playResource(R.raw.l)
            "Q" -> playResource(R.raw.q)
            "R" -> playResource(R.raw.r)
            "S" -> playResource(R.raw.s)
            "T" -> playResource(R.raw.t)
        }
    }

    // Play sound given a resource id
    fun playResource(resId: Int) {
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Turns the music stream setting into a value from 0 to 1 for both channels. For example,
        // a current volume of 5 with a maximum of 15 gives 0.33.
        val volume = currentVolume / maxVolume
        if (soundIds.containsKey(resId)) {
            // Sound already loaded, play it directly
            soundPool.play(soundIds[resId]!!, volume, volume, 1, 0, 1f)
        } else {
            // Sound not loaded yet, load it and play after loading finishes
            val soundId = soundPool.load(context, resId, 1)
            // SoundPool holds a single completion listener, so this one replaces any listener set
            // earlier. The sampleId check skips completions that belong to other loads.
            soundPool.setOnLoadCompleteListener { soundPool, sampleId, _ ->
                if (sampleId == soundId) {
                    soundPool.play(soundId, volume, volume, 1, 0, 1f)
                }
            }
        }
    }
}
