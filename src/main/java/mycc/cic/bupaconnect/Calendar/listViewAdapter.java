/*
 * Fills a ListView with rows of the listview layout, one row per BeanClassForListView item. Each
 * row shows a title, a description, the start date and time, two fixed icons and a profile image
 * loaded by Picasso. Recycled row views keep their child views in a holder stored in the view's
 * tag.
 */
package mycc.cic.bupaconnect.Calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mycc.cic.bupaconnect.R;

public class listViewAdapter extends BaseAdapter
{

	private Context context;
	private ArrayList<BeanClassForListView> beanClassArrayList;


	public listViewAdapter(Context context, ArrayList<BeanClassForListView> beanClassArrayList)
	{
		this.context = context;
		this.beanClassArrayList = beanClassArrayList;

	}


	@Override
	public int getCount()
	{
		return beanClassArrayList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return beanClassArrayList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the id, so ids follow the list order and change when items move.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup)
	{
		// A new row view is inflated only when there is no recycled one; the holder is stored in
		// the tag so the findViewById lookups run once per row view.
		ViewHoder viewHoder = null;
		if (view == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.listview, viewGroup, false);

			viewHoder = new ViewHoder();

			viewHoder.task = (TextView) view.findViewById(R.id.task);

			viewHoder.title = (TextView) view.findViewById(R.id.title);
			viewHoder.banner1 = (ImageView) view.findViewById(R.id.banar1);
			viewHoder.clock = (ImageView) view.findViewById(R.id.ivClock);
			viewHoder.time = (TextView) view.findViewById(R.id.tvTime);
			viewHoder.lolipop = (ImageView) view.findViewById(R.id.lolipop);
			view.setTag(viewHoder);
		}
		else
		{
			viewHoder= (ViewHoder) view.getTag();
		}

		final BeanClassForListView beanClassForListView= (BeanClassForListView) getItem(position);
		viewHoder.clock.setImageResource(beanClassForListView.getClock_image());
		viewHoder.lolipop.setImageResource(beanClassForListView.getLolipop_image());
		// Picasso loads the profile image in the background and sets it on banner1 when it
		// arrives.
		Picasso.with(context).load(beanClassForListView.getProfile_image()).into(viewHoder.banner1);
		viewHoder.title.setText(beanClassForListView.getTitle());
		// Start date and start time are joined with a single space.
		viewHoder.time.setText(beanClassForListView.getStartdate() + " " + beanClassForListView.getStarttime());
		viewHoder.task.setText(beanClassForListView.getDescription());

		return view;
	}

	private class ViewHoder
	{

		ImageView banner1;
		ImageView clock;
		ImageView lolipop;
		TextView task;
		TextView time;
		TextView title;

	}
}
