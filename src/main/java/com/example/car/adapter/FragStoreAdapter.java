/*
 * Binds a product list of FragStoreBean.DataEntity rows into item_list_fragstore rows showing
 * name, logo, old and new price, and then either a promotion end time or a review summary. The
 * state given to the constructor sets the mode for the whole adapter: 1 shows the promotion price
 * and end time, and any other value shows the positive-rating percentage and reviewer count. Each
 * row's button carries the product id as its tag, and a click opens ShopDetailsActivity with that
 * id under the extra "id".
 */
package com.example.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.activity.ShopDetailsActivity;
import com.example.car.entity.FragStoreBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class FragStoreAdapter extends BaseAdapter {
    private Context context;
    private List<FragStoreBean.DataEntity> list;
    /**
     * This is a field, not a local, and it is written only during binds that have both a score and
     * a non-zero count.
     */
    private float ratio;//好评率
    private int state;//list状态，1：促销

    public FragStoreAdapter(Context context, List<FragStoreBean.DataEntity> list, int state) {
        this.context = context;
        this.list = list;
        this.state = state;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.item_list_fragstore,null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        }else{
            viewholder=(ViewHolder) convertView.getTag();
        }
        viewholder.button =(Button) convertView.findViewById(R.id.button);
        viewholder.tvName = ( TextView ) convertView.findViewById(R.id.tv_adapter_fragstore_name);
        viewholder.tvOldPrice = ( TextView ) convertView.findViewById(R.id.tv_adapter_fragstore_old_price);
        viewholder.tvPrice = ( TextView ) convertView.findViewById(R.id.tv_adapter_fragstore_price);
        viewholder.tvComm =(TextView) convertView.findViewById(R.id.tv_adapter_fragstore_comm);
        viewholder.img=(ImageView) convertView.findViewById(R.id.img_adapter_fragstore);

        
        FragStoreBean.DataEntity bean= list.get(position);
        viewholder.tvName.setText(bean.getProductname());

        ImageLoader.getInstance().displayImage("http://www.appserver.example"+bean.getLogo(), viewholder.img, Tool.MyDisplayImageOptions());
        // Both prices get the currency sign; in promotion mode the new price is overwritten below
        // with a labelled version.
        viewholder.tvOldPrice.setText("￥"+bean.getOldprice());
        viewholder.tvPrice.setText("￥"+bean.getNewprice());
        // The tag is set on every bind, so a recycled button carries the id of the row it now
        // shows.
        viewholder.button.setTag(bean.getId());

        if(state==1){
            viewholder.tvPrice.setText("促销价 ￥"+bean.getNewprice());
            String time=bean.getSalesenddate();
            // Only a non-empty end date is formatted through Tool.transformTime and shown.
            if(!time.equals("")){
                viewholder.tvComm.setText("结束时间:"+Tool.transformTime(time));
            }
        }else {
            String score = bean.getScores();
            String num = bean.getPecount();
            // A null count or "0" shows 暂无评论; this check also keeps the division below from
            // dividing by zero.
            if (num != null && !num.equals("0")) {
                if (score != null && !score.equals("")) {
                    // The score is treated as a total over num reviewers, each worth at most 5.
                    // For example, scores "28" and count "6" give 28 / 30 * 100 = 93.33.
                    ratio = Float.parseFloat(score) / (Long.parseLong(num) * 5) * 100;
                    DecimalFormat df = new DecimalFormat("####.#", new DecimalFormatSymbols(Locale.US));
                    // Rounds to one decimal, so 93.33 becomes 93.3, written with '.' whatever the
                    // default locale, so that it parses back.
                    ratio = Float.parseFloat(df.format(ratio));
                }
                // For example, 好评  93.3%  6人.
                viewholder.tvComm.setText("好评  " + ratio + "%  " + num + "人");
            }else{
                viewholder.tvComm.setText("暂无评论");
            }
        }
        viewholder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read back from the clicked button's tag rather than from the position;
                // the cast needs the id to be a String.
                String ids=(String)v.getTag();
                Intent intent=new Intent(context,ShopDetailsActivity.class);
                intent.putExtra("id",ids);
                context.startActivity(intent);
            }
        });
        return  convertView;
    }
    /**
     * Kept as the row's tag, so a recycled row reuses the same holder object.
     */
    public  class  ViewHolder {
        private TextView tvName;
        private TextView tvOldPrice;
        private TextView tvPrice;
        private TextView tvComm;
        private ImageView img;
        private Button button;

    }
}
