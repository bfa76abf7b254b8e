/*
 * A settings-screen entry that draws itself from the R.layout.ad layout and, when tapped, opens
 * Settings.adURL with a VIEW intent; the constructor makes it its own click listener.
 */
package co.talrolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanex.zilin.halloween1.R;

public class Ad extends Preference implements Preference.OnPreferenceClickListener
{

	public Ad(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnPreferenceClickListener(this);
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		return li.inflate(R.layout.ad, null);

	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		try
		{
			Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri
					.parse(Settings.adURL));
			// Settings.adURL is read at each click, so it holds whatever Settings.onCreate last
			// loaded; a failed launch is caught and the tap then does nothing.
			getContext().startActivity(goMarket);
		} catch (Exception e)
		{

		}

		return true;
	}


}
