/*
 * Writes a statistic record through StatisticRecordWriter. It first retries any record kept in
 * preferences after an earlier failed write, and keeps the new record in preferences if writing it
 * throws IOException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

final class StatisticRecordSaver implements Runnable
{
	final Context	context;
	final
	String			record;

	StatisticRecordSaver(Context context, String s)
	{
		this.context = context;
		record = s;
	}

	@Override
	public final void run()
	{
		StatisticRecordWriter statisticrecordwriter = new StatisticRecordWriter();
		try
		{
			String s = PreferenceHelper.getString(context, "alipay_cashier_statistic_record", null);
			if(!TextUtils.isEmpty(s))
			{
				// The kept record is removed only when write returns non-null; otherwise it stays
				// for a later run.
				if(statisticrecordwriter.write(context, s) != null)
					PreferenceHelper.remove(context, "alipay_cashier_statistic_record");
			}
		}
		catch(Throwable _ex) { }
		try
		{
			if(!TextUtils.isEmpty(record))
				statisticrecordwriter.write(context, record);
		}
		catch(IOException ioexception)
		{
			// keep the record so it is written on the next run
			PreferenceHelper.putString(context, "alipay_cashier_statistic_record", record);
		}
		catch(Throwable _ex1)
		{
		}
	}
}
