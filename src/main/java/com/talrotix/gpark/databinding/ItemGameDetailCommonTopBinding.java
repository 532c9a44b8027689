/*
 * Holds typed references to the views of an item_game_detail_common_top tree: three images, an
 * EpoxyRecyclerView, an ExpandableTextView, thirteen MetaTextView labels and two dividers. The
 * inflate overloads lead to bind, which resolves twenty children by id in a fixed order. The
 * constructor runs only when every lookup succeeds, so a bound instance never holds a null child.
 * A missing child stops binding with a NullPointerException whose message carries that child's
 * resource name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.R;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once from bind's results, so a binding matches only the view tree it
 * was created from. A new tree needs a new bind call.
 */
public final class ItemGameDetailCommonTopBinding implements ViewBinding {
    /**
     * The tree root that was passed to bind, cast to ConstraintLayout; getRoot returns this same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.topImageOne. Most children here use a top prefix, and the two dividers use
     * unprefixed ids.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    /**
     * An EpoxyRecyclerView rather than a plain RecyclerView, so code filling it through this field
     * can use Epoxy's API without a cast.
     */
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final MetaTextView textOne;

    @NonNull
    public final MetaTextView textTwo;

    /**
     * Sits between textTwo and textThree in both the lookup order and the constructor order. A
     * missing expandable view therefore masks any later missing label.
     */
    @NonNull
    public final ExpandableTextView expandableText;

    @NonNull
    public final MetaTextView textThree;

    @NonNull
    public final MetaTextView textFour;

    @NonNull
    public final MetaTextView textFive;

    @NonNull
    public final MetaTextView textSix;

    @NonNull
    public final MetaTextView textSeven;

    @NonNull
    public final MetaTextView textEight;

    @NonNull
    public final MetaTextView textNine;

    @NonNull
    public final MetaTextView textTen;

    @NonNull
    public final MetaTextView textEleven;

    @NonNull
    public final MetaTextView textTwelve;

    @NonNull
    public final MetaTextView textThirteen;

    /**
     * dividerOne and dividerTwo are looked up last, under R.id.dividerOne and R.id.dividerTwo.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Takes already resolved views in the same order bind finds them and performs no checks. Any
     * direct caller must uphold the non-null contract itself.
     */
    public ItemGameDetailCommonTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull EpoxyRecyclerView recyclerView,
            @NonNull MetaTextView textOne, @NonNull MetaTextView textTwo, @NonNull ExpandableTextView expandableText,
            @NonNull MetaTextView textThree, @NonNull MetaTextView textFour, @NonNull MetaTextView textFive,
            @NonNull MetaTextView textSix, @NonNull MetaTextView textSeven, @NonNull MetaTextView textEight,
            @NonNull MetaTextView textNine, @NonNull MetaTextView textTen, @NonNull MetaTextView textEleven,
            @NonNull MetaTextView textTwelve, @NonNull MetaTextView textThirteen, @NonNull View dividerOne,
            @NonNull View dividerTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.expandableText = expandableText;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailCommonTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailCommonTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root for bind; the parent only
        // shapes layout params. When attachToParent is true, addView attaches the view and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_common_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailCommonTopBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Lookups proceed in field order from images to recycler view, labels and dividers.
            // The first null breaks out of the labelled block with id still set, so only that one
            // missing view is reported. If topTextFive and dividerTwo are both absent, the message
            // names R.id.topTextFive.
            id = R.id.topImageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.topImageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.topImageThree;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            // A view with this id that is not an EpoxyRecyclerView fails the assignment with
            // ClassCastException rather than the missing-view exception.
            id = R.id.topRecyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topTextOne;
            MetaTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.topTextTwo;
            MetaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Lookups continue in the same pattern through the thirteen labels; each later label
            // can be reported only if every earlier view was found.
            id = R.id.topExpandableText;
            ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.topTextThree;
            MetaTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.topTextFour;
            MetaTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.topTextFive;
            MetaTextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.topTextSix;
            MetaTextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.topTextSeven;
            MetaTextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            id = R.id.topTextEight;
            MetaTextView textEight = ViewBindings.findChildViewById(rootView, id);
            if (textEight == null) {
                break missingId;
            }

            id = R.id.topTextNine;
            MetaTextView textNine = ViewBindings.findChildViewById(rootView, id);
            if (textNine == null) {
                break missingId;
            }

            id = R.id.topTextTen;
            MetaTextView textTen = ViewBindings.findChildViewById(rootView, id);
            if (textTen == null) {
                break missingId;
            }

            id = R.id.topTextEleven;
            MetaTextView textEleven = ViewBindings.findChildViewById(rootView, id);
            if (textEleven == null) {
                break missingId;
            }

            id = R.id.topTextTwelve;
            MetaTextView textTwelve = ViewBindings.findChildViewById(rootView, id);
            if (textTwelve == null) {
                break missingId;
            }

            id = R.id.topTextThirteen;
            MetaTextView textThirteen = ViewBindings.findChildViewById(rootView, id);
            if (textThirteen == null) {
                break missingId;
            }

            id = R.id.dividerOne;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.dividerTwo;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            // The root is cast only after all twenty lookups pass. A non-ConstraintLayout root
            // therefore raises ClassCastException solely when no child is missing.
            return new ItemGameDetailCommonTopBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree,
                    recyclerView, textOne, textTwo, expandableText, textThree, textFour, textFive, textSix, textSeven,
                    textEight, textNine, textTen, textEleven, textTwelve, textThirteen, dividerOne, dividerTwo);
        }
        // Reached only through a break; id is the last value assigned before it, which is the
        // failed lookup's id, and getResourceName gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
