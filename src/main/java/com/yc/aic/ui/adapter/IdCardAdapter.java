/*
 * Shows each IdCard as a titled row with front and back images loaded from frontUrl and backUrl.
 * Taps on either image frame go to the adapter's item-child click listener. getTitle builds the
 * title from the holder's name, a label chosen by cetfTypeId, and the document number.
 */
package com.yc.aic.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.ImageLoader;
import com.yc.aic.enums.CetfType;
import com.yc.aic.model.IdCard;

import java.util.List;

public class IdCardAdapter extends BaseQuickAdapter<IdCard,BaseViewHolder>{

    public IdCardAdapter(List<IdCard> data) {
        super(R.layout.list_item_id_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdCard item) {

        String title = getTitle(item);

        helper.setText(R.id.tvTitle,title);

        helper.addOnClickListener(R.id.flCardFront);
        helper.addOnClickListener(R.id.flCardBack);

        ImageView ivCardFront = helper.getView(R.id.ivCardFront);
        ImageLoader.display(AppContext.getInstance(),item.frontUrl,ivCardFront);
        ImageView ivCardBack = helper.getView(R.id.ivCardBack);

        ImageLoader.display(AppContext.getInstance(),item.backUrl,ivCardBack);

    }

    public String getTitle(IdCard item) {
        StringBuilder title = new StringBuilder();

        title.append(item.name);
        title.append("    ");

        // An id that matches none of the five types adds no label. For example, name "A" with
        // number "123" gives "A", four spaces, ":  " and then "123".
        if (item.cetfTypeId== CetfType.ID_CARD.getId()){
            title.append("身份证号码");
        }else if (item.cetfTypeId==CetfType.OFFICER_CARD.getId()){
            title.append("军官证号码");
        }else if (item.cetfTypeId==CetfType.POLICE_CARD.getId()){
            title.append("警官证号码");
        }else if (item.cetfTypeId==CetfType.FOREIGN_PASSPORT.getId()){
            title.append("外国（地区）护照号码");
        }else if (item.cetfTypeId==CetfType.OTHER_CARD.getId()){
            title.append("其他证件号码");
        }

        // StringBuilder appends a null name or cetfId as the text "null".
        title.append(":  ").append(item.cetfId);
        return title.toString();
    }
}
