/*
 * A timed arithmetic quiz: each question shows an equation with one term replaced by "?" and four
 * answer buttons. A correct tap adds the question's points to the score, resets the countdown and
 * loads the next question. A wrong tap or timer expiry ends the round: the score is submitted, the
 * correct button (and any wrongly chosen one) is recoloured, and a dialog offers play-again and
 * quit. questionNumber selects the difficulty and is advanced by generateQuestion; resetGame
 * restores buttons, score and counter, and other classes reach it through the companion's static
 * resetGame.
 */
package com.galberex.neuronexus.core.math.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.ads.AdManager
import app.common.BaseGameActivity
import app.common.ServiceHolder
import app.common.SoundPlayer
import app.fonts.AppFonts
import app.math.Operation
import app.math.HiddenPosition
import app.math.QuestionGenerator
import app.switchmap.QuickMathDismissListener
import com.galberex.neuronexus.R
import com.galberex.neuronexus.core.ui.CountDownView
import unnamed.DialogClickHandler

class QuickMathActivity : BaseGameActivity() {
    private var score = 0
    private var questionNumber = 0
    private val questionGenerator = QuestionGenerator()
    /**
     * Gives the property a non-null value at construction; showQuestion in onCreate replaces it
     * before anything is displayed.
     */
    private var currentQuestion = questionGenerator.generateQuestion(1)
    private val soundManager: SoundPlayer = ServiceHolder.soundManager
    private val adsManager: AdManager = ServiceHolder.adsManager
    private val fontManager: AppFonts = ServiceHolder.fontManager
    /**
     * Each view is looked up on first access, so none of these may be read before setContentView
     * runs in onCreate.
     */
    private val a1 by lazy { findViewById<TextView>(R.id.a1) }
    private val a2 by lazy { findViewById<TextView>(R.id.a2) }
    private val a3 by lazy { findViewById<TextView>(R.id.a3) }
    private val a4 by lazy { findViewById<TextView>(R.id.a4) }
    private val countDown by lazy { findViewById<CountDownView>(R.id.countDown) }
    private val first by lazy { findViewById<TextView>(R.id.first) }
    private val second by lazy { findViewById<TextView>(R.id.second) }
    private val equals by lazy { findViewById<TextView>(R.id.equals) }
    private val operation by lazy { findViewById<TextView>(R.id.operation) }
    private val result by lazy { findViewById<TextView>(R.id.result) }
    private val scoreText by lazy { findViewById<TextView>(R.id.scoreText) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_math)

        // Every index from 0 to 3 routes to onAnswerSelected; the index does not decide which
        // answer is checked.
        a1.setOnClickListener(ButtonClickListener(0, this))
        a2.setOnClickListener(ButtonClickListener(1, this))
        a3.setOnClickListener(ButtonClickListener(2, this))
        a4.setOnClickListener(ButtonClickListener(3, this))
        showQuestion()
        // On timer expiry no button was chosen, so only the correct one is marked.
        countDown.onTimerEnd = {
            showGameOver(findCorrectButton(), null)
        }

        val font = fontManager.robotoMedium
        first.typeface = font
        second.typeface = font
        equals.typeface = font
        operation.typeface = font
        result.typeface = font
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The timer paused before opening the leaderboard resumes only for request code 9002.
        if (requestCode == 9002) {
            countDown?.resume()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_leaderboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.leaderBoard) {
            countDown.pause()
            showLeaderBoard(quickMathLeaderBoardId)
        }
        return true
    }

    private fun onAnswerSelected(v: View?) {
        val selectedButton = v as TextView
        // Compares the answer's string form with the button text that showQuestion filled from
        // potentialAnswers, so any button showing the same number counts as correct.
        if (currentQuestion.answer.toString() == selectedButton.text.toString()) {
            score += currentQuestion.points
            scoreText.text = getString(R.string.score, score)
            soundManager.playResource(R.raw.win)
            countDown.reset()
            showQuestion()
        } else {
            showGameOver(findCorrectButton(), v)
        }
    }

    private fun showQuestion() {
        // The timer restarts before the new question is generated and shown.
        countDown.start()
        generateQuestion()
        first.text = currentQuestion.first.toString()
        second.text = currentQuestion.second.toString()
        // Any operation other than PLUS or MINUS is shown as "X".
        val o: String = when (currentQuestion.operation) {
            Operation.PLUS -> "+"
            Operation.MINUS -> "-"
            else -> "X"
        }
        operation.text = o
        result.text = currentQuestion.result.toString()
        // Exactly one of the three fields is masked; any other hiddenPosition value leaves all
        // three visible.
        when {
            currentQuestion.hiddenPosition == HiddenPosition.FISRST -> first.text = "?"
            currentQuestion.hiddenPosition == HiddenPosition.SECOND -> second.text = "?"
            currentQuestion.hiddenPosition == HiddenPosition.THIRD -> result.text = "?"
        }
        // Needs at least four potential answers, or indexing throws.
        a1.text = currentQuestion.potentialAnswers[0].toString()
        a2.text = currentQuestion.potentialAnswers[1].toString()
        a3.text = currentQuestion.potentialAnswers[2].toString()
        a4.text = currentQuestion.potentialAnswers[3].toString()
    }

    override fun onSignedIn() {}

    // complexity rises every five questions
    private fun generateQuestion() {
        // Levels rise as 1, 2, 3, 5, 8, 13, 21. For example, questionNumber 11 falls below 15 and
        // gives level 3, and from 30 onward the level stays at 21.
        var complexityLevel = 1
        if (questionNumber < 5) {
            complexityLevel = 1
        } else if (questionNumber < 10) {
            complexityLevel = 2
        } else if (questionNumber < 15) {
            complexityLevel = 3
        } else if (questionNumber < 20) {
            complexityLevel = 5
        } else if (questionNumber < 25) {
            complexityLevel = 8
        } else if (questionNumber < 30) {
            complexityLevel = 13
        } else {
            complexityLevel = 21
        }
        currentQuestion = questionGenerator.generateQuestion(complexityLevel)
        // Incremented after generating, so the first question of a game uses questionNumber 0 and
        // level 1.
        questionNumber++
    }

    /**
     * Matches by displayed text and returns the first match. a4 is returned whenever a1 to a3 do
     * not match, even if a4 does not match either.
     */
    private fun findCorrectButton(): View {
        val correctAnswer = currentQuestion.answer.toString()
        if (a1.text.toString() == correctAnswer) {
            return a1
        } else if (a2.text.toString() == correctAnswer) {
            return a2
        } else if (a3.text.toString() == correctAnswer) {
            return a3
        }
        return a4
    }

    private fun showGameOver(correctButton: View, wrongButton: View?) {
        // The score is submitted before any visuals change or the dialog opens.
        submitScore(score, quickMathLeaderBoardId)
        correctButton.setBackgroundResource(R.drawable.answer_correct)
        wrongButton?.setBackgroundResource(R.drawable.answer_wrong)
        countDown.reset()
        AlertDialog.Builder(this).setTitle(R.string.your_score).setMessage(score.toString())
                .setPositiveButton(R.string.play_again, DialogClickHandler(0, this))
                .setOnDismissListener(QuickMathDismissListener(this)).setNegativeButton(R.string.quit, DialogClickHandler(1, this)).show()
        // The no-argument Handler posts to the current thread's looper, so the ad is requested one
        // second after the dialog appears.
        Handler().postDelayed({ adsManager.showAd() }, 1000)
    }

    private fun resetGame() {
        countDown.reset()
        // Undoes the correct and wrong backgrounds set in showGameOver.
        a1.setBackgroundResource(R.drawable.selector_answer)
        a2.setBackgroundResource(R.drawable.selector_answer)
        a3.setBackgroundResource(R.drawable.selector_answer)
        a4.setBackgroundResource(R.drawable.selector_answer)
        score = 0
        // Zeroed before showQuestion, so the next question is again level 1.
        questionNumber = 0
        // The score label is cleared rather than set to zero.
        scoreText.text = ""
        showQuestion()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDown.reset()
    }

    companion object {
        /**
         * Exposes the private resetGame as a static method that Java callers can use.
         */
        @JvmStatic
        fun resetGame(activity: QuickMathActivity) = activity.resetGame()
    }

    class ButtonClickListener(private val x: Int, private val activity: QuickMathActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            when (x) {
                // Any other index is silently ignored.
                0, 1, 2, 3 -> activity.onAnswerSelected(v)
            }
        }
    }
}
