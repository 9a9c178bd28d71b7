/*
 * Shows a list of nearby merchants, one FragHomeNearbyBean.NearbyEntity per row, in the
 * item_list_fraghome row layout. The list is passed to the constructor and read directly, so the
 * row count and contents follow that list. getView fills in name, distance, address, benefit
 * count, star rating and logo. It keeps the home block shown and hides the merchant-detail block
 * and both discount labels.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.car.entity.FragHomeNearbyBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class FavourableAdapter extends BaseAdapter {

    private Context context;

    /**
     * getCount and getView read this without a null check, so the constructor must get a non-null
     * list.
     */
    List<FragHomeNearbyBean.NearbyEntity> mListNearby;//附近商家
    @Override
    public int getCount() {
        return mListNearby.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the entity; getItemId returns the position too.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public FavourableAdapter(Context context,List<FragHomeNearbyBean.NearbyEntity> ListNearby){
        this.context = context;
        this.mListNearby = ListNearby;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder = null;
        if (convertView == null) {
            if(convertView==null){
                convertView =  LayoutInflater.from(context).inflate(R.layout.item_list_fraghome,null);
                viewholder = new ViewHolder();
                convertView.setTag(viewholder);
            }
        }else{
            viewholder=(ViewHolder) convertView.getTag();
        }

        // Every bind looks the views up again and stores them in the holder, so new and recycled
        // rows are handled the same way.
        viewholder.tvName = ( TextView) convertView.findViewById(R.id.tv_adapterfraghome_name);
        viewholder.tvDis=(TextView) convertView.findViewById(R.id.tv_adapterfraghome_dis);
        viewholder.tvAdress=(TextView) convertView.findViewById(R.id.tv_adapter_fraghome_adress);
        viewholder.layoutHome=(LinearLayout) convertView.findViewById(R.id.layout_adapter_fraghome);
        viewholder.layoutMer=(LinearLayout) convertView.findViewById(R.id.layout_adapter_merdetails);
        viewholder.tvWeal=(TextView) convertView.findViewById(R.id.tv_adapterfraghome_weal);
        // This list has no discount text, so both labels are hidden on every bind, recycled rows
        // included.
        convertView.findViewById(R.id.tv_ada_fraghome_discount).setVisibility(View.INVISIBLE);
        convertView.findViewById(R.id.tv_ada_fraghome_discounts).setVisibility(View.INVISIBLE);
        viewholder.ratingBar=(RatingBar) convertView.findViewById(R.id.fragHome_ratingBar);
        
        // The row layout is shared with the merchant list; here the home block is shown and the
        // merchant-detail block is taken out of layout.
        viewholder.layoutHome.setVisibility(View.VISIBLE);
        viewholder.layoutMer.setVisibility(View.GONE);
        FragHomeNearbyBean.NearbyEntity bean=mListNearby.get(position);

        viewholder.tvName.setText(bean.getSup_name());
        viewholder.tvDis.setText(bean.getDistance()+" km");
        viewholder.tvAdress.setText(bean.getAddress());
        viewholder.img=(ImageView) convertView.findViewById(R.id.img_adapter_fraghome_head);
        String coun=bean.getBenefitcount();
        // A null or empty count hides the label, while "3" shows as 3个福利. INVISIBLE keeps the
        // label's space, so the row does not reflow.
        if(coun==null||coun.equals("")){
            viewholder.tvWeal.setVisibility(View.INVISIBLE);
        }else{
            viewholder.tvWeal.setVisibility(View.VISIBLE);
            viewholder.tvWeal.setText(coun+"个福利");
        }
        if(bean.getGrade()!=null&&!bean.getGrade().equals("")){
            // The grade is doubled into progress, so grade "4" gives progress 8. A grade that is
            // not an integer string throws NumberFormatException.
            viewholder.ratingBar.setProgress(Integer.parseInt(bean.getGrade())*2);
        }
        // The bean's logo path is appended to the fixed server base to form the full URL, which
        // ImageLoader loads with the options from Tool.
        String imgurl="http://www.appserver.example"+bean.getLogoimg();
        ImageLoader.getInstance().displayImage(imgurl, viewholder.img,new Tool().MyDisplayImageOptions());

        return convertView;
    }
    /**
     * Kept as the row's tag; the public fields let getView fill and reuse it.
     */
    public  class  ViewHolder {
        public TextView tvName;
        public ImageView img;
        public TextView tvDis;
        public TextView tvAdress;
        public LinearLayout layoutHome;
        public LinearLayout layoutMer;
        public RatingBar ratingBar;
        public RatingBar ratingBar2;
        public TextView tvWeal;
    }
}
