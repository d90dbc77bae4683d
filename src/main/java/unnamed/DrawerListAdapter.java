/*
 * Supplies the rows of a list view from a list of DrawerItem objects. A row layout is inflated
 * only when no recycled view is offered, then its icon, title and optional counter are filled in.
 * Count, item lookup and row building all read the same list, so changes to it show up once the
 * list view redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import comm.creditswitch.R;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {
	 
    private Context context;
    /**
     * Kept by reference; each position indexes straight into this list.
     */
    private ArrayList<DrawerItem> items;
 
    
 
    public DrawerListAdapter(Context context, ArrayList<DrawerItem> items){
        this.context = context;
        this.items = items;
    }
 
    @Override
    public int getCount() {
        return items.size();
    }
 
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root layout params of the row layout are not
            // applied.
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }
 
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.titleDr);
        TextView txtCount = (TextView) convertView.findViewById(R.id.counter);
 
        imgIcon.setImageResource(items.get(position).getIconResource());        
        txtTitle.setText(items.get(position).getTitle());
        
        // displaying count
        // check whether it has a counter
        if (items.get(position).hasCounter()){
            txtCount.setText(items.get(position).getCounter());
            // a recycled view may have had its counter hidden
            txtCount.setVisibility(View.VISIBLE);
        }else{
            // hiding the counter view
            txtCount.setVisibility(View.GONE);
        }
         
        return convertView;
    }
 
}
