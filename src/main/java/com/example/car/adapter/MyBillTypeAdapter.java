/*
 * Shows each bill category as a colored swatch and a line with the category name and its share of
 * total spending in percent. getView sums every entry's amount on each call, divides the row's
 * amount by that sum and formats the result through Tool.formatFloat. The category name comes from
 * the fixed typeName table. The swatch color comes from the list supplied through setColors, which
 * has to be called before rows are drawn.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.MyBillTypeBean;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单--展开的分类
 */
public class MyBillTypeAdapter extends BaseAdapter {

    private Context context;
    List<MyBillTypeBean.TypeEntity> listType;

    /**
     * Indexed by sup_type minus one, so sup_type must lie between 1 and 10 for the ten names here.
     */
    String[] typeName = {"惠洗车", "惠加油", "惠车险", "惠美食", "惠出游", "4S专区", "休闲娱乐", "时尚丽人", "美容健身", "快修快保",
    };
    private String num = "100";

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    ArrayList<Integer> colors;

    public MyBillTypeAdapter(Context context, List<MyBillTypeBean.TypeEntity> listType) {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        return listType.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_mybilltype, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tvCon = (TextView) convertView.findViewById(R.id.tv_mybill_adapter_con);
        viewholder.img = (ImageView) convertView.findViewById(R.id.img_mybill_adapter_con);
        MyBillTypeBean.TypeEntity typeEntity = listType.get(position);
        int type = typeEntity.getSup_type();
        float all = 0;
        // Recomputed for every row, so the total always reflects the current list; with amounts
        // "30.0000" and "70.0000" the sum is 100.
        for (int i = 0; i < listType.size(); i++) {
            all += Float.parseFloat(listType.get(i).getPaymentamount());
        }
        // colors needs at least as many entries as listType, one per position.
        viewholder.img.setBackgroundColor(colors.get(position));
        String pay = typeEntity.getPaymentamount();
        // Reset on each row because num is a field shared by all rows; an entry of exactly
        // "0.0000" skips the division and shows "0.0".
        num = "0.0";
        if (!pay.equals("0.0000")) {
            // Continuing the example, 30 / 100 * 100 gives 30 before formatting.
            pay = String.valueOf(Tool.formatFloat(Float.parseFloat(pay) / all * 100));
            num = pay;
        }
        viewholder.tvCon.setText(typeName[type - 1] + "   " + num + "%");
        return convertView;
    }


    public class ViewHolder {
        private TextView tvCon;
        private ImageView img;
    }

}
