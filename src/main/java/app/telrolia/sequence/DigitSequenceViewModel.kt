/*
 * Runs one round of a digit span test and sends its state to the UI through LiveData. showSequence
 * fills sequence from the generator and starts a main-thread coroutine that posts one digit per
 * second to sequenceText, then shows the input. onDigitEntered collects digits until as many have
 * been entered as were shown, judges them in forward or backward order, and posts the outcome to
 * result; a wrong answer also writes a graph entry on the IO dispatcher. Every coroutine runs
 * under job, which onCleared cancels, so a pending display or write stops with the ViewModel.
 */
package app.telrolia.sequence

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the state of a digit span round: the shown sequence and the user's answer.
 */
class DigitSequenceViewModel(
    private val sequenceGenerator: DigitSequenceGenerator,
) : ViewModel() {

    /**
     * Number of digits per round. The init block and both span methods copy it to spanLevel.
     */
    var spanLength = 4
    var forward = true
    var sequence = arrayListOf<Int>()
    var userInput = arrayListOf<Int>()

    val sequenceText = MutableLiveData<String>()
    private val inputVisibleData = MutableLiveData<Boolean>()
    val inputVisible: LiveData<Boolean>
        get() = inputVisibleData
    private val userInputTextData = MutableLiveData<String>()
    val userInputText: LiveData<String>
        get() = userInputTextData

    /**
     * The first value is the text to show for the answer, and the second tells whether it matched.
     * A match sends empty text.
     */
    private val resultEvent = MutableLiveData<Pair<CharSequence, Boolean>>()
    val result: LiveData<Pair<CharSequence, Boolean>> = resultEvent

    private val spanLevelData = MutableLiveData<Int>()
    val spanLevel: LiveData<Int>
        get() = spanLevelData

    private val graphRepository = ServiceHolder.graphs

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        this.spanLevelData.value = this.spanLength
    }

    override fun onCleared() {
        job.cancel()
    }

    fun showSequence() {
        inputVisibleData.value = false
        // Clearing the old answer first means the size check in onDigitEntered counts only the
        // digits entered for this round.
        userInput.clear()
        sequence.clear()
        sequence.addAll(sequenceGenerator.generate(spanLength))
        scope.launch {
            for (i in sequence.indices) {
                sequenceText.value = sequence[i].toString()
                // Each digit stays on screen for one second. Two equal digits in a row post the
                // same string twice.
                delay(1000)
            }
            sequenceText.value = ""
            inputVisibleData.value = true
        }
    }

    private fun updateUserInputText() {
        userInputTextData.value = userInput.joinToString("") { it.toString() }
    }

    fun onDigitEntered(digit: Int) {
        userInput.add(digit)
        updateUserInputText()

        // The answer is judged exactly when the count of digits entered reaches the sequence
        // length. With spanLength 4, the fourth digit triggers the check.
        if (userInput.size == sequence.size) {

            // Reversed in place so backward recall can be compared directly. It stays reversed
            // only while this answer is judged.
            if (!forward) sequence.reverse()

            if (userInput == sequence) {
                resultEvent.value = Pair("", true)
            } else {
                val s = userInput.joinToString("") { it.toString() }
                val spannable = SpannableString(s)
                var start = 0
                // Marks each digit by its position. For example, sequence 3,7,1,2 checked against
                // input 3,1,1,2 turns only the second digit red. The sizes are equal here, so
                // sequence[start] stays in range.
                for (num in userInput) {
                    val end = start + 1
                    val color = sequence[start]
                    val color2 = num
                    spannable.setSpan(
                        if (color != color2) {
                            ForegroundColorSpan(Color.RED)
                        } else {
                            ForegroundColorSpan(Color.WHITE)
                        },
                        start,
                        end,
                        0
                    )
                    start = end
                }
                resultEvent.value = Pair(spannable, false)

                scope.launch {
                    withContext(Dispatchers.IO) {
                        val graph =
                            if (forward) "digit_span_forward" else "digit_span_backward"
                        // Records the level below the failed one, so failing at span 5 writes 4.
                        graphRepository.addEntry(graph, spanLength - 1)
                    }
                }
            }
            // Back to the shown order, so an answer typed again is judged against it once more.
            if (!forward) sequence.reverse()

        }

    }

    fun removeLastDigit() {
        // Calling this with no digits entered changes nothing.
        if (userInput.isNotEmpty()) {
            userInput.removeAt(userInput.size - 1)
            updateUserInputText()
        }
    }

    fun increaseSpanLength() {
        spanLength++
        spanLevelData.value = spanLength
    }

    fun decreaseSpanLength() {
        spanLength--
        spanLevelData.value = spanLength
    }
}
