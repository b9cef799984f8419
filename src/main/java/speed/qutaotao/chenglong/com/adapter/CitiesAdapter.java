/*
 * Feeds a list of strings to an AdapterView as cells inflated from lv_location, with at most one
 * cell highlighted. setSelect stores the chosen index and getView reads it while binding each
 * cell. Cells already on screen therefore restyle only after the owner asks the view to redraw,
 * for example with notifyDataSetChanged. Inflated cells are reused through a ViewHolder kept in
 * each view's tag.
 */
package speed.qutaotao.chenglong.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import speed.qutaotao.chenglong.com.R;

public class CitiesAdapter extends BaseAdapter {
    private Context context;

    /**
     * Backing list, kept as given rather than copied; getCount and getView read it on every call.
     */
    private List<String> cities ;

    private GridView gridView ;

    // 筛选cell
    private int oldPosition = -1 ;
    /**
     * Stores the index without any range check. -1 means nothing is selected, and an index outside
     * the list matches no row, so no cell is highlighted.
     */
    public void setSelect(int position)
    {
        this.oldPosition = position;
    }

    private LayoutInflater inflater ;

    public CitiesAdapter(Context context, List<String> cities , GridView gridView) {
        this.context = context ;
        this.cities = cities ;
        this.gridView = gridView ;
        inflater = LayoutInflater.from(context) ;
    }

    @Override
    public int getCount()
    {
        return cities.size();
    }

    @Override
    public Object getItem(int position)
    {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2)
    {
        ViewHolder holder= null;
        if(convertView==null) {
            holder= new ViewHolder();
            // Because the parent is null, the layout_* attributes on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.lv_location, null);
            holder.nameTv = (TextView)convertView.findViewById(R.id.tv_name);
            holder.re_tv = (RelativeLayout)convertView.findViewById(R.id.re_tv);
            // Keeping the holder in the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        if (position==0){
            convertView.setBackgroundResource(R.drawable.shape_prinkbutton);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            convertView.setBackgroundResource(R.drawable.shape_quan2);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray1));
        }
        // 选择不同状态的cell
        if (oldPosition!=-1 && oldPosition == position ){
            // Only the selected row is highlighted; e.g. after setSelect(2), row 2 gets
            // shape_prinkbutton with white text.
            convertView.setBackgroundResource(R.drawable.shape_prinkbutton);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            // Every other row is reset on purpose, because a recycled view may still show the
            // highlight of the row it held before.
            convertView.setBackgroundResource(R.drawable.shape_quan2);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray1));
        }
        // List.get throws if position is past the end of the list, so the list must not shrink
        // without a refresh.
        holder.nameTv.setText(cities.get(position));
        return convertView;
    }

    class ViewHolder
    {
        public TextView nameTv;
        public RelativeLayout re_tv ;
    }
}
