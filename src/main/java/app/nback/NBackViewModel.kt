/*
 * Runs a dual n-back round: startSequence builds the entries and launches a main-thread coroutine
 * that shows each entry for three seconds, publishing it and the remaining count through LiveData.
 * While an entry is shown, markLocation and markSound flag it as MARKED. After each display the
 * flags are graded against NBackSequence.evaluatePosition. After the last entry, misses and false
 * positives become a score, which is stored, moves the level and is posted as a GameResult.
 * restore resumes a round that was interrupted after some entry was shown.
 */
package app.nback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ServiceHolder
import app.fonts.event.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NBackViewModel(): ViewModel() {
    private var job: Job? = null
    private val repository = ServiceHolder.graphs
    private val scope = CoroutineScope(Dispatchers.Main)
    private val prefs = ServiceHolder.nBackPrefs
    /**
     * Read once here; changed only when a round finishes, then saved back to prefs.
     */
    private var nBack = prefs.getNBackLevel()
    private var sequence: List<DualEntry>? = null
    private val locations = ArrayList<AnswerState>()
    private val sounds = ArrayList<AnswerState>()
    private val current = SingleLiveEvent<DualEntry?>()
    private val rem = MutableLiveData<Int>()
    private val res = MutableLiveData<NBackEvent>()
    /**
     * Index of the entry on screen, or -1 before the first entry and after the last one; the mark
     * methods ignore taps while it is -1.
     */
    private var ind: Int = -1

    /**
     * The three-second delay is the answer window: marks made during it are graded right after. A
     * match left IDLE becomes MISSED and a marked match CORRECT; a non-match left IDLE is CORRECT
     * and a marked one FALSE_POSITIVE.
     */
    private suspend fun insideLoop(i: Int, sequence: List<DualEntry>) {
        ind = i

        val item1 = sequence[i]
        current.value = item1
        // Counts entries after this one, e.g. size 22 at index 0 gives 21.
        rem.value = sequence.size - 1 - ind
        delay(3000)

        val result = NBackSequence.evaluatePosition(this.sequence!!, i, nBack)
        if (result.matchLocation) {
            if (locations[i] == AnswerState.IDLE) {
                locations[i] = AnswerState.MISSED
            } else if (locations[i] == AnswerState.MARKED) {
                locations[i] = AnswerState.CORRECT
            }
        } else {
            if (locations[i] == AnswerState.IDLE) {
                locations[i] = AnswerState.CORRECT
            } else if (locations[i] == AnswerState.MARKED) {
                locations[i] = AnswerState.FALSE_POSITIVE
            }
        }

        if (result.matchSound) {
            if (sounds[i] == AnswerState.IDLE) {
                sounds[i] = AnswerState.MISSED
            } else if (sounds[i] == AnswerState.MARKED) {
                sounds[i] = AnswerState.CORRECT
            }
        } else {
            if (sounds[i] == AnswerState.IDLE) {
                sounds[i] = AnswerState.CORRECT
            } else if (sounds[i] == AnswerState.MARKED) {
                sounds[i] = AnswerState.FALSE_POSITIVE
            }
        }

        if (i == sequence.size - 1) {
            ind = -1
            job = null

            var locMisses = 0
            var locFalse = 0
            locations.forEach {
                when (it) {
                    AnswerState.CORRECT -> {}
                    AnswerState.FALSE_POSITIVE -> locFalse += 1
                    AnswerState.MISSED -> locMisses += 1
                    else -> {}
                }
            }
            var locScore = 0f
            // Error allowance per channel, e.g. nBack 2 gives (0.2 * 27).toInt() = 5, so 1 miss
            // plus 1 false positive scores (5 - 2) / 5 = 0.6.
            val max = (0.2f * ((20 + 5) + nBack.toFloat())).toInt()
            locScore += ((max * 1f) - (locMisses + locFalse)) / (max * 1f)

            var soundMisses = 0
            var soundFalse = 0
            sounds.forEach {
                when (it) {
                    AnswerState.CORRECT -> {}
                    AnswerState.FALSE_POSITIVE -> soundFalse += 1
                    AnswerState.MISSED -> soundMisses += 1
                    else -> {}
                }
            }
            var soundScore = 0f

            soundScore += ((max * 1f) - (soundMisses + soundFalse)) / (max * 1f)
            // Mean of both channels as a percentage, e.g. 0.6 and 1.0 give 80.
            val score = (100 * ((soundScore + locScore) / 2)).toInt()
            repository.addEntry("d2b", nBack)

            prefs.addEntry(nBack, score)
            val old = nBack
            // Level goes down below 50% average accuracy and up from 80%
            val avg = ((soundScore + locScore) / 2)
            // An average of exactly 0.8 raises the level; this rule never lowers it below 1.
            if (avg < 0.5f && nBack > 1) {
                nBack -= 1
            } else if (avg >= 0.8f) {
                nBack += 1
            }
            prefs.setNBackLevel(nBack)

            res.postValue(NBackEvent.GameResult(score, nBack, old))
        }
    }

    override fun onCleared() {
        job?.cancel()
    }

    fun cancelSequence() {
        job?.cancel()
    }

    fun getCurrentIndex(): Int {
        return ind
    }
    fun getResults(): MutableLiveData<NBackEvent> {
        return res
    }

    fun getRemaining(): LiveData<Int> {
        return rem
    }
    fun getNBack(): Int {
        return nBack
    }

    fun getCurrentItem(): LiveData<DualEntry?> {
        return current
    }

    fun markLocation() {
        if (ind >= 0) {
            locations[ind] = AnswerState.MARKED
        }
    }

    fun markSound() {
        if (ind >= 0) {
            sounds[ind] = AnswerState.MARKED
        }
    }

    fun restore() {
        // Does nothing if no round was started or the last round already finished.
        val sequence = sequence ?: return
        if (ind == -1) {
            return
        }
        res.value = NBackEvent.StartEvent.INSTANCE
        rem.value = sequence.size - 1 - ind
        job = scope.launch {
            delay(2000)
            // Continues with the entry after the one last shown.
            for (z in (ind + 1)..<sequence.size) {
                insideLoop(z, sequence)
            }
        }
    }

    fun startSequence() {
        res.value = NBackEvent.StartEvent.INSTANCE
        locations.clear()
        sounds.clear()

        val sequence = NBackSequence.generateEntries(nBack)
        this.sequence = sequence
        // One IDLE slot per entry, so both lists share the sequence's indices.
        for (index in (0..<sequence.size)) {
            locations.add(AnswerState.IDLE)
            sounds.add(AnswerState.IDLE)
        }

        rem.value = sequence.size
        job = scope.launch {
            delay(2000)
            for (z in (0..<sequence.size)) {
                insideLoop(z, sequence)
            }
        }
    }
}
