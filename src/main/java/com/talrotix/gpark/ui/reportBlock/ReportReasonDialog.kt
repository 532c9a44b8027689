/*
 * Shows a bottom-sheet dialog where the user picks a reason, optionally types a description and
 * submits a report for the content given in the navigation args. initData asks the view model for
 * the reason list that fits args.type, and the reasonItems observer feeds it into the adapter. A
 * list click stores the selection in the view model, which enables the submit button through the
 * selectedItem observer. Submit sends the selection and the typed text to submitReport, and the
 * reportResult observer closes the dialog on success and records it in reported. onDismiss then
 * hands that flag back to the caller when args.needResult is set.
 */
package com.talrotix.gpark.ui.reportBlock

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.AnalyticsEvents
import analytics.Analytics
import app.fragment.BaseBottomSheetDialogFragment
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.databinding.DialogReportReasonBinding
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import app.lifecycle2.navigateUp
import app.lifecycle2.setClickListener
import app.lifecycle2.setNavFragmentResult
import app.lifecycle2.setTextColorByRes
import app.lifecycle2.showToastResId
import org.koin.androidx.viewmodel.ext.android.viewModel
import report.ReasonAdapter
import report.ReportDialogViewModel
import report.ReportReasonDialogArgs
import resources.R
import app.data.base.isSuccess
import timber.log.Timber
import app.storage3.viewBinding

class ReportReasonDialog : BaseBottomSheetDialogFragment() {
    val binding by viewBinding(DialogReportReasonBinding::inflate)
    override fun createBinding() = binding


    private val viewModel by viewModel<ReportDialogViewModel>()
    private val adapter by lazy {
        ReasonAdapter()
    }

    private val args by navArgs<ReportReasonDialogArgs>()
    /**
     * Inflated once, with no parent, on first use. The same view is added as the list header and
     * is also read on submit, so its EditText (id et) holds the description.
     */
    private val inputView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.view_report_edittext, null)
    }

    /**
     * Set only by a successful reportResult and read in onDismiss, so a cancel or a failed report
     * returns false.
     */
    private var reported = false

    override fun getHeightRatio(): Float =
        0.7f

    override fun initView() {
        // Picks the prompt shown above the list for each report type; types not listed keep the
        // layout's own text.
        when (args.type) {
            ReportType.ReportRoom -> {
                binding.metaTextView.text = getString(R.string.et_described)
            }

            ReportType.PgcReply, ReportType.NorvaTia, ReportType.PostReply, ReportType.UgcClothingReply -> {
                binding.metaTextView.text = getString(R.string.select_why_reply)
            }

            ReportType.PgcReview -> {
                binding.metaTextView.text = getString(R.string.select_why_game_review)
            }

            ReportType.UgcReview, ReportType.PostComment, ReportType.UgcClothingComment -> {
                binding.metaTextView.text = getString(R.string.select_why_review)
            }

            ReportType.Post -> {
                binding.metaTextView.text = getString(R.string.select_why_post)
            }

            ReportType.UgcClothing -> {
                binding.metaTextView.text = getString(R.string.select_why_clothing)
            }

            else -> {}
        }

        // Each emission replaces the adapter's whole data set.
        viewModel.reasonItems.observe(viewLifecycleOwner) {
            Timber.tag("TAG-Report").d("reasonItemsLiveData-> $it")
            adapter.setData(it)
        }

        // A null selection is ignored. A non-null one undoes the dimmed look set on the submit
        // button further down, raising alpha from 128 to 255 and switching to the dark text
        // colour.
        viewModel.selectedItem.observe(viewLifecycleOwner) {
            Timber.tag("TAG-Report").d("selectedItemLiveData-> $it")
            it ?: return@observe
            binding.textView2.background.alpha = 255
            binding.textView2.setTextColorByRes(R.color.color_222222)
        }
        viewModel.reportResult.observe(viewLifecycleOwner) {
            Timber.tag("TAG-Report").d("reportResultLiveData-> $it")
            // Success needs both a success state and data equal to true; anything else, including
            // data false or null, only shows the report_fail toast and keeps the dialog open.
            if (it.isSuccess && it.data == true) {
                reported = true
                navigateUp()
                // Only PgcReview and PgcReply pass the reported id back under
                // "request_report_reason_dialog" and log a success event; every other type just
                // closes.
                when (args.type) {
                    ReportType.PgcReview -> {
                        setNavFragmentResult(
                            "request_report_reason_dialog",
                            bundleOf("reportTargetId" to args.reportId)
                        )
                        Analytics.trackEvent(AnalyticsEvents.OTHER_GAME_REVIEW_REPORT_SUCCESS) {
                            it["gameid"] = args.gameId.toString()
                            // The non-null assertion holds because submit returns early unless
                            // selectedItem has a value.
                            it["reason"] = viewModel.selectedItem.value!!.id
                            it["reviewid"] = args.reportId
                            // Inside this branch args.type is PgcReview, so type is always 3; the
                            // PgcReply branch below gives 4.
                            it["type"] = if (args.type == ReportType.PgcReview) 3 else 4
                        }
                    }

                    ReportType.PgcReply -> {
                        setNavFragmentResult(
                            "request_report_reason_dialog",
                            bundleOf("reportTargetId" to args.reportId)
                        )
                        Analytics.trackEvent(AnalyticsEvents.OTHER_GAME_REVIEW_REPORT_SUCCESS) {
                            it["gameid"] = args.gameId.toString()
                            it["reason"] = viewModel.selectedItem.value!!.id
                            it["reviewid"] = args.reportId
                            it["type"] = if (args.type == ReportType.PgcReview) 3 else 4
                        }
                    }

                    else -> {}
                }

            } else {
                showToastResId(R.string.report_fail)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Selecting an item also resets the description field to empty and adds inputView as a
        // header, but only when the adapter is in single-select mode.
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.selectItem(adapter.getItem(position)!!)
            if (adapter.isSingleSelect) {
                inputView.findViewById<EditText>(R.id.et)!!.setText("")
                adapter.addHeaderView(inputView)
            }
        }

        // Cancel logs an event only for PgcReview and PgcReply. onDismiss still runs after
        // dismissAllowingStateLoss, so a caller that asked for a result gets reported as false.
        binding.textView1.setClickListener {
            if (args.type == ReportType.PgcReview || args.type == ReportType.PgcReply) {
                Analytics.trackEvent(
                    AnalyticsEvents.C_REVIEW_REPORT_CANCEL_CLICK
                ) {
                    it["gameid"] = args.gameId.toString()
                    it["type"] = if (args.type == ReportType.PgcReview) 3 else 4
                }
            }
            dismissAllowingStateLoss()
        }

        // Starts at half alpha (128 of 255) with the disabled colour until a reason is selected.
        binding.textView2.background.alpha = 128
        binding.textView2.setTextColorByRes(R.color.color_disabled)
        binding.textView2.setClickListener {
            // Without a selection the click does nothing.
            val selectedItemValue = viewModel.selectedItem.value ?: return@setClickListener
            // Read from inputView whether or not it was ever added as a header.
            val describeText = inputView.findViewById<EditText>(R.id.et)!!.text.toString()
            // Used only for analytics: 4 for PgcReply, 3 for PgcReview, and left at 0 for other
            // types.
            var type = 0
            when (args.type) {
                // ReportRoom is the only type that passes args.extraId; every other branch passes
                // null in that position.
                ReportType.ReportRoom -> {
                    Analytics.trackEvent(AnalyticsEvents.REPORT_LIVE_ROOM) {
                        it["reason"] = viewModel.selectedItem.value!!.id
                    }
                    viewModel.submitReport(
                        args.type,
                        args.reportId,
                        (selectedItemValue).id.toString(),
                        args.extraId,
                        describeText,
                        null,
                        null
                    )
                }

                ReportType.PgcReply, ReportType.NorvaTia, ReportType.PostReply, ReportType.UgcClothingReply -> {
                    viewModel.submitReport(
                        args.type,
                        args.reportId,
                        selectedItemValue.id.toString(),
                        null,
                        describeText,
                        null,
                        null
                    )
                    if (args.type == ReportType.PgcReply) {
                        type = 4
                        Analytics.trackEvent(AnalyticsEvents.C_REVIEW_REPORT_REPORT_CLICK) {
                            it["gameid"] = args.gameId.toString()
                            it["reason"] = viewModel.selectedItem.value!!.id
                            it["reviewid"] = args.reportId
                            it["type"] = type
                        }
                    }

                }

                // Unlike PgcReply, the click event is logged before submitting, and type is sent
                // as the string "3" rather than as a number.
                ReportType.PgcReview -> {
                    type = 3
                    Analytics.trackEvent(AnalyticsEvents.C_REVIEW_REPORT_REPORT_CLICK) {
                        it["gameid"] = args.gameId.toString()
                        it["reason"] = viewModel.selectedItem.value!!.id
                        it["reviewid"] = args.reportId
                        it["type"] = type.toString()
                    }
                    viewModel.submitReport(
                        args.type,
                        args.reportId,
                        selectedItemValue.id.toString(),
                        null,
                        describeText,
                        null,
                        null
                    )

                }

                ReportType.PostComment, ReportType.UgcReview, ReportType.UgcClothingComment,
                ReportType.Post, ReportType.UgcClothing -> {
                    viewModel.submitReport(
                        args.type,
                        args.reportId,
                        selectedItemValue.id.toString(),
                        null,
                        describeText,
                        null,
                        null
                    )
                }

                else -> {}
            }
        }

    }

    /**
     * Chooses which view-model loader fills the reason list. Types not listed here, and not
     * covered by the submit branches, load no reasons.
     */
    override fun initData() {
        when (args.type) {
            ReportType.Post, ReportType.PgcReview, ReportType.PostComment,
            ReportType.UgcReview, ReportType.PostReply, ReportType.PgcReply,
            ReportType.NorvaTia, ReportType.UgcClothingComment, ReportType.UgcClothingReply -> {
                viewModel.loadReasons()
            }

            ReportType.ReportRoom -> {
                viewModel.loadRoomReasons()
            }

            ReportType.UgcClothing -> {
                viewModel.loadClothingReasons()
            }

            else -> {}
        }
    }

    override fun needsBriveRix(): Boolean {
        return true
    }

    /**
     * The "reportResult" bundle is sent only when the caller asked for it through args.needResult.
     * The listener for the request key is cleared before super.onDismiss runs.
     */
    override fun onDismiss(di: DialogInterface) {
        if (args.needResult) {
            setNavFragmentResult(
                "reportResult", bundleOf(
                    "reportResult" to reported
                )
            )
        }
        clearFragmentResultListener("request_report_reason_dialog")
        super.onDismiss(di)
        Timber.tag("TAG-Report").d("onDismiss")
    }

    override fun getPageName(): String = "ReportReason"

    companion object {
        // success does not change the dialog's content
        fun showConfirmDialog(fragment: Fragment, success: Boolean = false) {
            // Builds the dialog with no negative button and one highlighted positive button whose
            // handler is empty.
            ConfirmDialog.ConfirmDialogBuilder(fragment)
                .setImage(R.drawable.ic_report_confirm)
                .setMessage(fragment.getString(R.string.report_confirm_msg))
                .setNegativeText(null, false)
                .setPositiveText(fragment.getString(R.string.i_know), highlight = true)
                .setOnPositive {

                }.show()

        }
    }
}
