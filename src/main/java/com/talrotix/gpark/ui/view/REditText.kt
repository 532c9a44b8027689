package com.talrotix.gpark.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talrotix.gpark.data.model.post.TopicBean

/** Told about the topic being typed at the cursor: its text after '#', or that there is none. */
interface OnReEditTextListener {
    fun onClear()
    fun onReEdit(text: String)
}

/** The post editor's text field. Topics are written in the text as "#name ". */
class REditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    private var reEditListener: OnReEditTextListener? = null

    /** The topics in the text, each "#name" followed by a space. */
    val topicList: List<TopicBean>
        get() = TOPIC.findAll(text ?: "").map {
            TopicBean(tagName = it.groupValues[1], index = it.range.first, localEnd = it.range.last + 1)
        }.toList()

    fun setOnReEditTextListener(listener: OnReEditTextListener?) {
        reEditListener = listener
    }

    fun setOnTextChangedListener(owner: LifecycleOwner, onChanged: (String) -> Unit) {
        watch(owner) { onChanged(text?.toString().orEmpty()) }
    }

    /** Tells the listener about the topic being typed each time the text changes. */
    fun setTopicListener(owner: LifecycleOwner) {
        watch(owner) {
            val typed = typedTopicStart()
            if (typed < 0) reEditListener?.onClear()
            else reEditListener?.onReEdit(text!!.substring(typed + 1, selectionStart))
        }
    }

    /** A topic is still being typed at the cursor. */
    fun shouldKeepFocus(): Boolean = typedTopicStart() >= 0

    fun insertText(value: String) {
        text?.insert(selectionStart.coerceAtLeast(0), value)
    }

    fun setTopicText(topics: String) {
        setText(topics)
        setSelection(length())
    }

    /** Puts the whole topic in place of the one being typed at the cursor (or at the cursor). */
    fun setReplaceTopic(topic: String) {
        val end = selectionStart.coerceAtLeast(0)
        val start = typedTopicStart().takeIf { it >= 0 } ?: end
        text?.replace(start, end, topic)
    }

    /** Where the '#' of the topic being typed at the cursor stands, or -1. */
    private fun typedTopicStart(): Int {
        val value = text?.toString() ?: return -1
        val end = selectionStart
        if (end <= 0 || end > value.length) return -1
        val hash = value.lastIndexOf('#', end - 1)
        if (hash < 0 || value.substring(hash + 1, end).any { it.isWhitespace() }) return -1
        return hash
    }

    private fun watch(owner: LifecycleOwner, onChanged: () -> Unit) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onChanged()
        }
        addTextChangedListener(watcher)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = removeTextChangedListener(watcher)
        })
    }

    private companion object {
        val TOPIC = Regex("#([^#\\s]+) ")
    }
}
