/*
 * Binds merchant rows into item_list_fraghome in one of two data modes, chosen by the state given
 * to the constructor. With state 3 it reads the supplier list of the first MerBean.DataEntity set
 * through setList. With state 0 or 1 it reads the nearby-merchant list set through setmListNearby,
 * and state 1 also starts with the distance and benefit labels hidden. The matching setter must be
 * called before the list is shown, since getCount and getView read the lists directly. The image
 * options are built once in the constructor and reused for every row.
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
import com.example.car.entity.MerBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    private int state;//状态（0、1：附近商家，3：商家列表）
    DisplayImageOptions imguntils;//图片显示配置
    List<FragHomeNearbyBean.NearbyEntity> mListNearby;//附近商家
    private List<MerBean.DataEntity> list;
    /**
     * Gets the ImageLoader singleton once per adapter; the merchant branch uses it.
     */
    ImageLoader image = ImageLoader.getInstance();

    public void setList(List<MerBean.DataEntity> list) {
        this.list = list;
    }

    public void setmListNearby(List<FragHomeNearbyBean.NearbyEntity> mListNearby) {
        this.mListNearby = mListNearby;
    }

    @Override
    public int getCount() {

            // Merchant mode counts only the suplist of the first entry, so an empty list makes
            // get(0) throw.
            if (state == 3) {
                return list.get(0).getSuplist().size();
            } else {
                if (state == 0 || state == 1) {
                    if (mListNearby != null) {
                        return mListNearby.size();
                    } else {
                        // Before the nearby list arrives the adapter reports four rows, which
                        // getView leaves unfilled because it binds only when mListNearby is
                        // non-null.
                        return 4;
                    }
                } else {
                    // Any state other than 0, 1 or 3 also reports four rows, and getView fills
                    // none of them.
                    return 4;
                }

            }


        }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HomeAdapter(Context context, int state) {

        this.imguntils = new Tool().MyDisplayImageOptions();
        this.context = context;
        this.state = state;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_fraghome, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The head image is kept in a local variable, so viewholder.img is not set here.
        ImageView img = (ImageView) convertView.findViewById(R.id.img_adapter_fraghome_head);
        viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_adapterfraghome_name);
        viewholder.tvDis = (TextView) convertView.findViewById(R.id.tv_adapterfraghome_dis);
        viewholder.tvAdress = (TextView) convertView.findViewById(R.id.tv_adapter_fraghome_adress);
        viewholder.layoutHome = (LinearLayout) convertView.findViewById(R.id.layout_adapter_fraghome);
        viewholder.layoutMer = (LinearLayout) convertView.findViewById(R.id.layout_adapter_merdetails);
        viewholder.tvWeal = (TextView) convertView.findViewById(R.id.tv_adapterfraghome_weal);
        viewholder.tvDiscount = (TextView) convertView.findViewById(R.id.tv_ada_fraghome_discount);
        viewholder.ratingBar = (RatingBar) convertView.findViewById(R.id.fragHome_ratingBar);
        // ratingBar2 is the merchant-mode bar, and ratingBar belongs to the home block.
        viewholder.ratingBar2 = (RatingBar) convertView.findViewById(R.id.mer_ratingBar);
        if (state == 3) {
            viewholder.layoutHome.setVisibility(View.GONE);

            // Merchant mode writes the benefit count into its own label, replacing the home-block
            // view held in tvWeal.
            viewholder.tvWeal = (TextView) convertView.findViewById(R.id.tv_adaptermer_weal);
            MerBean.DataEntity.SuplistEntity bean = list.get(0).getSuplist().get(position);
            View view = convertView.findViewById(R.id.tv_ada_fraghome_discounts);
            view.setVisibility(View.GONE);
            viewholder.tvName.setText(bean.getSup_name());
            // In this mode getDescption is shown with a km suffix as the distance.
            viewholder.tvDis.setText(bean.getDescption() + " km");
            String start = bean.getImgurl1();
            // imgurl1 holds the star grade: "4" gives progress 8, and empty gives 0.
            if (!start.equals("")) {
                viewholder.ratingBar2.setProgress(Integer.parseInt(start) * 2);

            } else {
                viewholder.ratingBar2.setProgress(0);
            }
            viewholder.tvAdress.setText(bean.getAddress());
            // imgurl2 holds the benefit count; an empty value or "0" hides the label.
            String coun = bean.getImgurl2();
            if (coun.equals("") || coun.equals("0")) {
                viewholder.tvWeal.setVisibility(View.INVISIBLE);
            } else {
                viewholder.tvWeal.setVisibility(View.VISIBLE);
                viewholder.tvWeal.setText(coun + "个福利");
            }
            // imgurl3 holds the logo path, which is appended to the server base.
            String imgurl = "http://www.appserver.example" + bean.getImgurl3();
            image.displayImage(imgurl, img, imguntils);
        } else {
            if (state == 0 || state == 1) {
                if (state == 1) {
                    // In state 1 the distance and benefit labels start hidden. The benefit label
                    // is shown again below when the count is non-zero.
                    viewholder.tvDis.setVisibility(View.INVISIBLE);
                    viewholder.tvWeal.setVisibility(View.INVISIBLE);
                }
                viewholder.layoutHome.setVisibility(View.VISIBLE);
                viewholder.layoutMer.setVisibility(View.GONE);
                if (mListNearby != null) {
                    FragHomeNearbyBean.NearbyEntity bean = mListNearby.get(position);
                    viewholder.tvName.setText(bean.getSup_name());
                    String dis = bean.getDistance();
                    // Distance is cut to four characters, so "1.23456" shows as 1.23 km and "12.5"
                    // stays as it is.
                    if (dis.length() > 4) {
                        dis = dis.substring(0, 4);
                    }
                    viewholder.tvDis.setText(dis + " km");
                    viewholder.tvAdress.setText(bean.getAddress());
                    String coun = bean.getBenefitcount();
                    // A null count, an empty count or "0" hides the label.
                    if (coun == null || coun.equals("") || coun.equals("0")) {
                        viewholder.tvWeal.setVisibility(View.INVISIBLE);
                    } else {
                        viewholder.tvWeal.setVisibility(View.VISIBLE);
                        viewholder.tvWeal.setText(coun + "个福利");
                    }
                    if (bean.getGrade() != null && !bean.getGrade().equals("")) {
                        viewholder.ratingBar.setProgress(Integer.parseInt(bean.getGrade()) * 2);
                    } else {
                        // Resets the bar to 0, so a recycled row does not keep the previous
                        // merchant's stars.
                        viewholder.ratingBar.setProgress(0);
                    }
                    viewholder.tvDiscount.setText(bean.getDiscount());
                    String imgurl = "http://www.appserver.example" + bean.getLogoimg();
                    ImageLoader.getInstance().displayImage(imgurl, img, imguntils);
                }

            }

        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public ImageView img;
        public TextView tvDiscount;
        public TextView tvDis;
        public TextView tvAdress;
        public LinearLayout layoutHome;
        public LinearLayout layoutMer;
        public RatingBar ratingBar;
        public RatingBar ratingBar2;
        public TextView tvWeal;
    }
}
