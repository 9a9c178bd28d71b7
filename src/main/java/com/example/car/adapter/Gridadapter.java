/*
 * Supplies a fixed grid of eight icon-and-label cells from built-in arrays, with no outside data.
 * The state given to the constructor picks the set: 0 uses strings with img, and any other value
 * uses strings2 with img2. Each pair of arrays is indexed by position, so a label and its drawable
 * must stay at the same index.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Gridadapter extends BaseAdapter {

    String strings []={"汽车美容","快修快保","惠车险","代驾救援","吃喝玩乐","违章查询","惠出游","转幸运"};
    private int[] img={R.drawable.car_wash,R.drawable.mend,R.drawable.insure,R.drawable.tool,R.drawable.food,R.drawable.query,R.drawable.travel,R.drawable.luck};
    String strings2 []={"今日五折","惠美食","休闲娱乐","时尚丽人","美容健身","惠出游","4S专区","敬请期待"};
    private int[] img2={R.drawable.today,R.drawable.food,R.drawable.relaxation,R.drawable.fashion,R.drawable.beautiful,R.drawable.travel,R.drawable.four,R.drawable.fraghome_end};
    String content[]={"img","text"};
    int ids []={R.id.img_frag_imageview,R.id.tv_frag_text};
    ArrayList<HashMap<String,Object>> arrayList=new ArrayList<HashMap<String,Object>>();
    private Context context;
    private int state;//0：显示第一组图标，其他：显示第二组

    public Gridadapter(Context contexts,int states){
        context=contexts;
        state=states;

    }

    /**
     * Appends one map per first-set entry, keyed img and text, to the arrayList field, so each
     * call adds eight more maps.
     */
    public List<HashMap<String,Object>> getData(){
        List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
        for(int i=0;i<strings.length;i++){
            HashMap<String,Object> map=new HashMap<String,Object>();
            map.put("img",img[i]);
            map.put("text",strings[i]);
            arrayList.add(map);
        }

        return list;
    }
    @Override
    public int getCount() {
        // The count comes from the first label array even when the second set is shown. Both sets
        // hold eight entries, so adding to one set alone throws or drops cells.
        return strings.length;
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
        ViewHolder viewHolder;
        if(convertView == null){
            // Views are looked up only when a cell is first inflated, and are then reused through
            // the tag.
            viewHolder = new ViewHolder();
            convertView =  LayoutInflater.from(context).inflate(R.layout.item_grid,null);
            viewHolder.tvName = ( TextView ) convertView.findViewById(R.id.tv_frag_text);
            viewHolder.img=(ImageView) convertView.findViewById(R.id.img_frag_imageview);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();

        }
        if(state==0) {
           viewHolder.tvName.setText(strings[position]);
           // The icon is set as the view's background, not as its image.
           viewHolder.img.setBackgroundResource(img[position]);
        }else {
            viewHolder.tvName.setText(strings2[position]);
            viewHolder.img.setBackgroundResource(img2[position]);
        }
        return  convertView;
    }
    public  class  ViewHolder {
        public TextView tvName;
        public ImageView img;

    }

}
