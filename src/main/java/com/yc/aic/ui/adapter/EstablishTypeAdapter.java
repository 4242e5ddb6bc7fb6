/*
 * Pages through establishment types as cards in a ViewPager, each with an icon, name, description
 * and action button. Pages removed by destroyItem go into a view cache, and instantiateItem takes
 * a view from that cache before inflating a new card. Every field is bound again on reuse, so
 * nothing stale remains. A tap on the button reports the page position to the listener set with
 * setOnItemClickListener.
 */
package com.yc.aic.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.model.EstablishType;

import java.util.LinkedList;
import java.util.List;

public class EstablishTypeAdapter extends PagerAdapter {

    private List<EstablishType> establishTypes;
    /**
     * Holds detached page views that wait for reuse. Each one carries the ViewHolder tag it was
     * given when it was inflated.
     */
    private LinkedList<View> mViewCache = null;
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public EstablishTypeAdapter(List<EstablishType> establishTypes) {
        this.establishTypes = establishTypes;
        mViewCache = new LinkedList<View>();
    }

    @Override
    public int getCount() {
        // A null list means zero pages rather than an error.
        return establishTypes == null ? 0 : establishTypes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder = null;
        if (mViewCache.size() == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_card, container, false);

            viewHolder = new ViewHolder();
            viewHolder.ivIcon = view.findViewById(R.id.ivIcon);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            viewHolder.tvDescription = view.findViewById(R.id.tvDescription);
            viewHolder.tvDealWith = view.findViewById(R.id.tvDealWith);

            view.setTag(viewHolder);
        } else {
            // A reused view already has its ViewHolder tag, so the findViewById lookups are
            // skipped.
            view = mViewCache.removeFirst();// 复用
            viewHolder = (ViewHolder)view.getTag();
        }

        EstablishType establishType = establishTypes.get(position);
        viewHolder.ivIcon.setImageResource(establishType.icon);
        viewHolder.tvName.setText(establishType.name);
        viewHolder.tvDescription.setText(establishType.description);
        // Active types get the blue "立即办理" button and inactive ones the grey "敬请期待" button. Both
        // branches set the text and the background, because a cached view may come from a card of
        // the other kind.
        if (establishType.isActive) {
            viewHolder.tvDealWith.setText("立即办理");
            viewHolder.tvDealWith.setBackgroundResource(R.drawable.selector_blue_btn);
        } else {
            viewHolder.tvDealWith.setText("敬请期待");
            viewHolder.tvDealWith.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
        }

        // The listener is replaced on each instantiate so that the captured position matches this
        // page. Taps are reported for inactive types too.
        viewHolder.tvDealWith.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;
        container.removeView(view);
        // The removed view is kept for the next instantiateItem instead of being dropped.
        mViewCache.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    private final class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvDescription;
        TextView tvDealWith;
    }
}
