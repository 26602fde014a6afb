/*
 * Runs one form-encoded HTTP POST per task on an AsyncTask worker thread and keeps the raw reply
 * text. The action code given at construction picks one private request method in doInBackground.
 * That method builds name/value pairs from the string params plus the api field, posts them to an
 * endpoint constant from HttpUrlClass, and reads the whole body line by line into response. It
 * then shuts its own client down in finally. Before that, onPreExecute can show a progress dialog
 * that the user cannot cancel. The task returns null, so the reply text is reachable only through
 * the public response field, which stays null when a request fails.
 */
package com.oblevik.background_work;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Type arguments: String request params in, no progress values, and a String result that
 * doInBackground always leaves null.
 */
public class RetrieveData extends AsyncTask<String, Void, String>
{

	/**
	 * Used to build the progress dialog and to look up connectivity; the single-argument
	 * constructor sets only this field.
	 */
	Context context;
	/**
	 * Whole reply body with its line breaks removed, written by whichever request method ran. It
	 * stays null if the request threw before the body was fully read, or if action matched no
	 * branch.
	 */
	public String response;
	/**
	 * Selects the request in doInBackground, from 1 through 30; the single-argument constructor
	 * leaves it at 0, which matches no branch.
	 */
	public int action;
	/**
	 * Created only when isLoading is true and otherwise stays null, so any code that dismisses it
	 * has to allow for null.
	 */
	public ProgressDialog progressDialog;
	String name_space = "http://tempuri.org/";
	/**
	 * Sent as the api form field by every request method except userLogin, which takes that value
	 * from its third parameter instead.
	 */
	String api = "123";
	/**
	 * Defaults to true, so an instance built with the single-argument constructor shows the
	 * dialog.
	 */
	boolean isLoading = true;

	/**
	 * Sets everything that onPreExecute and doInBackground read; pass isLoading false to run the
	 * request without a dialog.
	 */
	public RetrieveData(Context context, int action,boolean isLoading)
	{
		this.context = context;
		this.action = action;
		this.isLoading = isLoading;
	}
	/**
	 * Leaves action at 0 and isLoading at true. If executed, onPreExecute still shows the dialog
	 * but doInBackground sends nothing, unless the public action field is set before execute.
	 * isConnectingToInternet needs only the context set here.
	 */
	public RetrieveData(Context context)
	{
		this.context = context;

	}

	/**
	 * Runs on the UI thread before doInBackground, so the dialog is up before any network work
	 * starts. The context must be able to host a dialog, such as an Activity.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		if(isLoading)
		{
			progressDialog = new ProgressDialog(context);
			// The back key cannot close it, so the dialog stays on screen until code dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading please wait...");
			progressDialog.show();
		}
	}

	/**
	 * Runs on the worker thread, so the blocking HTTP calls below stay off the UI thread. Each
	 * code from 1 to 30 matches exactly one branch, and any other value falls through to return
	 * null without a request.
	 */
	@Override
	protected String doInBackground(String... params) {

		// Each branch makes a single call, so adding a request means adding a method and a new
		// code here. Codes 2, 11, 25, 28, 29 and 30 call methods that take no arguments, so any
		// strings passed to execute are ignored for them.
		if (action == 1) {
			// Calling web service of user Login
			userLogin(params);
		}
		else if (action == 2) {
			// calling web service to download data from server
			getDistrict();
		} else if (action == 3) {
			getCircle(params);
		} else if (action == 4) {
			getReport(params);
		} else if (action == 5) {
			getReportOfIntterupt(params);
		} else if (action == 6) {
			getDivision(params);
		} else if (action == 7) {
			getCircleByReportForAvgSupply(params);
		} else if (action == 8) {
			getDivByReportForAvgSupply(params);
		} else if (action == 9) {
			getCircleByReportForInterruption(params);
		} else if (action == 10) {
			getDivByReportForInterruption(params);
		} else if (action == 11) {
			getAllFeeder();
		} else if (action == 12) {
			getFeederByReportForAvgSupply(params);
		} else if (action == 13) {
			getFeederByReportForInterrupt(params);
		} else if (action == 14) {
			getDistrictReportForFeedVsSup(params);
		} else if (action == 15) {
			getDistrictReportForAvgLoad(params);
		} else if (action == 16) {
			getDistrictReportForFeederVsCuurent(params);
		} else if (action == 17) {
			getDistrictReportForAvgSupply(params);
		} else if (action == 18) {
			getDistrictReportForNoOfInterruption(params);
		} else if (action == 19) {
			getReportForAvgSupplyByDate(params);
		} else if (action == 20) {
			getAllSubDivision(params);
		} else if (action == 21) {
			getAllDC(params);
		} else if (action == 22) {
			getReportForInterruptionByDate(params);
		} else if (action == 23) {
			getReportForPowerSupply12hrsByDate(params);
		} else if (action == 24) {
			getReportForCurrentMoreThan150ByDate(params);
		} else if (action == 25) {
			checkAppVersion();
		} else if (action == 26) {
			getReportForPowerFactorByDate(params);
		} else if (action == 27) {
			getReportForMeterStatusByDate(params);
		} else if (action == 28) {
			getReportDate();
		} else if (action == 29) {
			getMonths();
		} else if (action == 30) {
			getYear();
		}
		// The reply is not returned but stays in response, so the result handed on to
		// onPostExecute is always null.
		return null;
	}
	
	/**
	 * Posts only the api field to HttpUrlClass.GetYearForPowerFactor for action 30 and stores the
	 * body in response. Every request method below follows the same steps: build pairs, post, read
	 * all lines, close the stream, store the text, and shut the client in finally.
	 */
	private void getYear() {
		// Pairs are encoded in the order they are added, so here the body holds the single field
		// api.
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		// A new client per call means no connection is shared between requests; the finally block
		// frees this client's connections whichever way the call ends.
		HttpPost post = new HttpPost(HttpUrlClass.GetYearForPowerFactor);
		try {
			// Encodes the pairs as application/x-www-form-urlencoded text in UTF-8. A value such
			// as North Zone is sent as North+Zone, and non-ASCII letters as percent-escaped UTF-8
			// bytes.
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			// Blocks this worker thread until the server answers. The status code is not
			// inspected; whatever body comes back is read the same way.
			HttpResponse httpResponse = client.execute(post);

			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream inputStream = httpEntity.getContent();
			// Decodes the body as UTF-8; the second argument sets the reader's buffer size to 8
			// chars.
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
			StringBuilder sBuilder = new StringBuilder();

			String readString = null;
			// readLine drops the line terminators, so a body of two lines, ab and cd, is stored as
			// abcd.
			while ((readString = bReader.readLine()) != null) {
				sBuilder.append(readString);
			}
			// Reached only when reading finishes. If readLine throws, this close is skipped and the
			// finally below shuts the connection instead.
			inputStream.close();

			// Runs only after the body has been read in full; on any caught exception this
			// assignment is skipped and response keeps its earlier value.
			response = sBuilder.toString();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shuts this client's connection, and with it the reply stream, however the request ended.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Same steps as getYear, posted to HttpUrlClass.GetMonth for action 29 with only api. It reads
	 * no params, so a short or empty params array cannot make it fail.
	 */
	private void getMonths() {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetMonth);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(post);

			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream inputStream = httpEntity.getContent();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
			StringBuilder sBuilder = new StringBuilder();

			String readString = null;
			while ((readString = bReader.readLine()) != null) {
				sBuilder.append(readString);
			}
			// Closes the reply stream once the loop ends; the connection manager is still shut
			// down separately in finally.
			inputStream.close();

			response = sBuilder.toString();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Posts only api to HttpUrlClass.GetLatestReportingDate for action 28 and leaves the reply
	 * text in response for the caller to parse.
	 */
	private void getReportDate() {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetLatestReportingDate);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			// A network failure here throws IOException, which is caught below. On a fresh task
			// response then stays null and doInBackground still returns normally.
			HttpResponse httpResponse = client.execute(post);

			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream inputStream = httpEntity.getContent();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
			StringBuilder sBuilder = new StringBuilder();

			String readString = null;
			while ((readString = bReader.readLine()) != null) {
				sBuilder.append(readString);
			}
			inputStream.close();

			// The body is kept as one string exactly as received, apart from the removed line
			// breaks; no parsing happens in this class.
			response = sBuilder.toString();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs at least five params, mapped in order to FederType, Circle, Div, SubDivision and
	 * DcCode, and posts them to HttpUrlClass.GetTotalFeederAndModemInstall for action 27. A
	 * shorter array throws ArrayIndexOutOfBoundsException before the try, so no catch below
	 * handles it. Example: params F, C1, D1, S1, DC1 give
	 * FederType=F&Circle=C1&Div=D1&SubDivision=S1&DcCode=DC1, followed by the api pair.
	 */
	private void getReportForMeterStatusByDate(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("FederType", para[0]));
        nameValuePair.add(new BasicNameValuePair("Circle", para[1]));
        // The key here is Div, while getReportForPowerFactorByDate sends Division in the same
        // position; renaming it changes the field that the endpoint receives.
        nameValuePair.add(new BasicNameValuePair("Div", para[2]));
        nameValuePair.add(new BasicNameValuePair("SubDivision", para[3]));
        nameValuePair.add(new BasicNameValuePair("DcCode", para[4]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetTotalFeederAndModemInstall);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            // Reached only after the last line is read, so a read error skips it and leaves the
            // cleanup to finally.
            inputStream.close();

            response = sBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs seven params: FederType, Circle, Division, SubDivision and DcCode, then Month and Year
	 * at indexes 5 and 6. They are posted to HttpUrlClass.GetAvgPowerFactorByMonth for action 26
	 * as given, with no check of range or format.
	 */
	private void getReportForPowerFactorByDate(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("FederType", para[0]));
        nameValuePair.add(new BasicNameValuePair("Circle", para[1]));
        nameValuePair.add(new BasicNameValuePair("Division", para[2]));
        nameValuePair.add(new BasicNameValuePair("SubDivision", para[3]));
        nameValuePair.add(new BasicNameValuePair("DcCode", para[4]));
        // Month and Year come last, so a caller passing only five params, as for the meter status
        // report, fails here with ArrayIndexOutOfBoundsException before any request is made.
        nameValuePair.add(new BasicNameValuePair("Month", para[5]));
        nameValuePair.add(new BasicNameValuePair("Year", para[6]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAvgPowerFactorByMonth);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Posts only api to HttpUrlClass.GetAllVersion for action 25. It compares nothing itself and
	 * leaves the raw reply in response for the caller to interpret.
	 */
	private void checkAppVersion() {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAllVersion);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs five params: FederType, Circle and Div, then ToDate from index 3 and FromDate from
	 * index 4, so ToDate comes before FromDate in params. They are posted to
	 * HttpUrlClass.GetNoOfFederPerDayNew for action 24. Example: params F, C1, D1, X, Y send
	 * ToDate=X and FromDate=Y. Dates are sent as plain strings in whatever format the caller
	 * supplies.
	 */
	private void getReportForCurrentMoreThan150ByDate(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("FederType", para[0]));
        nameValuePair.add(new BasicNameValuePair("Circle", para[1]));
        nameValuePair.add(new BasicNameValuePair("Div", para[2]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[3]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[4]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetNoOfFederPerDayNew);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Unlike the other New-suffixed date reports, it takes no feeder type. Its six params map to
	 * CircleId, DivId, SubDivisionId, DcCode, ToDate and FromDate, using Id-suffixed keys, and are
	 * posted to HttpUrlClass.GetNumerofFeederVsNoPowerSupplyNew for action 23.
	 */
	private void getReportForPowerSupply12hrsByDate(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("CircleId", para[0]));
		nameValuePair.add(new BasicNameValuePair("DivId", para[1]));
        nameValuePair.add(new BasicNameValuePair("SubDivisionId", para[2]));
		nameValuePair.add(new BasicNameValuePair("DcCode", para[3]));
		nameValuePair.add(new BasicNameValuePair("ToDate", para[4]));
		nameValuePair.add(new BasicNameValuePair("FromDate", para[5]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetNumerofFeederVsNoPowerSupplyNew);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            // With six fields plus api, the body has seven pairs joined by ampersands, in the
            // order they were added above.
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs seven params: FederType, Circle, Div, SubDivision, DcCode, ToDate and FromDate, posted
	 * to HttpUrlClass.GetTotalInterruptByDateRangeNew for action 22. The order matches
	 * getReportForAvgSupplyByDate, except that this method sends Div where that one sends
	 * Division.
	 */
	private void getReportForInterruptionByDate(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("FederType", para[0]));
        nameValuePair.add(new BasicNameValuePair("Circle", para[1]));
        nameValuePair.add(new BasicNameValuePair("Div", para[2]));
        nameValuePair.add(new BasicNameValuePair("SubDivision", para[3]));
		nameValuePair.add(new BasicNameValuePair("DcCode", para[4]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[5]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[6]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetTotalInterruptByDateRangeNew);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			// If this throws, response keeps its old value; on a fresh task that is null, which is
			// how a failed request shows up.
			HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs three params, sent as Circle, Division and SubDivision together with api to
	 * HttpUrlClass.GetAllDC for action 21. Fewer than three throws before the client is created.
	 */
	private void getAllDC(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("Circle", para[0]));
		nameValuePair.add(new BasicNameValuePair("Division", para[1]));
		nameValuePair.add(new BasicNameValuePair("SubDivision", para[2]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetAllDC);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs two params. The first is sent as CircleName, not Circle as in getAllDC, and the second
	 * as Division; they are posted to HttpUrlClass.GetAllSubDivision for action 20.
	 */
	private void getAllSubDivision(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("CircleName", para[0]));
        nameValuePair.add(new BasicNameValuePair("Division", para[1]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAllSubDivision);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Takes seven params in the same positions as getReportForInterruptionByDate, with Division as
	 * the third key, posted to HttpUrlClass.GetAvgDurOfSupplyByDateRangeNew for action 19.
	 * Example: F, C1, D1, S1, DC1, X, Y send Division=D1, ToDate=X and FromDate=Y.
	 */
	private void getReportForAvgSupplyByDate(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("FederType", para[0]));
        nameValuePair.add(new BasicNameValuePair("Circle", para[1]));
        nameValuePair.add(new BasicNameValuePair("Division", para[2]));
        nameValuePair.add(new BasicNameValuePair("SubDivision", para[3]));
        nameValuePair.add(new BasicNameValuePair("DcCode", para[4]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[5]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[6]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAvgDurOfSupplyByDateRangeNew);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs six params: DistrictId, CircleId, DivId, FederType, ToDate and FromDate, with
	 * FederType fourth rather than first as in the New-suffixed reports. They are posted to
	 * HttpUrlClass.GetTotalInterruptByDateRange for action 18.
	 */
	private void getDistrictReportForNoOfInterruption(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivId", para[2]));
        nameValuePair.add(new BasicNameValuePair("FederType", para[3]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[4]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[5]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetTotalInterruptByDateRange);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Uses the same six positions as getDistrictReportForNoOfInterruption, but its third key is
	 * DivisionId instead of DivId; posted to HttpUrlClass.GetAvgDurOfSupplyByDateRange for action
	 * 17.
	 */
	private void getDistrictReportForAvgSupply(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivisionId", para[2]));
        nameValuePair.add(new BasicNameValuePair("FederType", para[3]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[4]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[5]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAvgDurOfSupplyByDateRange);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs five params and takes no feeder type: DistrictId, CircleId, DivId, ToDate and
	 * FromDate, posted to HttpUrlClass.GetNoOfFederPerDay for action 16.
	 */
	private void getDistrictReportForFeederVsCuurent(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivId", para[2]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[3]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[4]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetNoOfFederPerDay);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Takes the same five params in the same order as getDistrictReportForFeederVsCuurent and
	 * differs only in posting to HttpUrlClass.GetAvgLoadPerDay, for action 15.
	 */
	private void getDistrictReportForAvgLoad(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivId", para[2]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[3]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[4]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAvgLoadPerDay);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Uses the same five-param layout again, posted to
	 * HttpUrlClass.GetNumerofFeederVsNoPowerSupply for action 14.
	 * getReportForPowerSupply12hrsByDate is the variant keyed by circle, division, sub-division
	 * and DC code.
	 */
	private void getDistrictReportForFeedVsSup(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivId", para[2]));
        nameValuePair.add(new BasicNameValuePair("ToDate", para[3]));
        nameValuePair.add(new BasicNameValuePair("FromDate", para[4]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetNumerofFeederVsNoPowerSupply);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs four params: DistrictId, CircleId, DivId and FederType, with no date range. They are
	 * posted to HttpUrlClass.GetTotalInterruptByFederType for action 13.
	 */
	private void getFeederByReportForInterrupt(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivId", para[2]));
        nameValuePair.add(new BasicNameValuePair("FederType", para[3]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetTotalInterruptByFederType);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Takes four params like getFeederByReportForInterrupt but uses DivisionId as its third key;
	 * posted to HttpUrlClass.GetAvgDurOfSupplyByFedType for action 12.
	 */
	private void getFeederByReportForAvgSupply(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivisionId", para[2]));
        nameValuePair.add(new BasicNameValuePair("FederType", para[3]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAvgDurOfSupplyByFedType);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Sends only api to HttpUrlClass.GetAllFeederType; action 11 calls it without arguments.
	 */
	private void getAllFeeder() {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAllFeederType);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs three params, DistrictId, CircleId and DivId, posted to
	 * HttpUrlClass.GetTotalInterruptByDivId for action 10.
	 */
	private void getDivByReportForInterruption(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivId", para[2]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetTotalInterruptByDivId);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs two params, DistrictId and CircleId, posted to
	 * HttpUrlClass.GetTotalInterruptByCircleId for action 9. The interruption requests add one key
	 * per level: one for getReportOfIntterupt, two here, three for getDivByReportForInterruption
	 * and four for getFeederByReportForInterrupt.
	 */
	private void getCircleByReportForInterruption(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetTotalInterruptByCircleId);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            // Each call runs to completion before doInBackground returns, so one task never has
            // two requests in flight.
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs three params, with DivisionId as its third key, posted to
	 * HttpUrlClass.GetAvgDurOfSupplyByDivId for action 8; the interruption counterpart sends DivId
	 * instead.
	 */
	private void getDivByReportForAvgSupply(String... para) {
        ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
        nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
        nameValuePair.add(new BasicNameValuePair("DivisionId", para[2]));
        nameValuePair.add(new BasicNameValuePair("api", api));

        // Url Encoded
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HttpUrlClass.GetAvgDurOfSupplyByDivId);
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }
	}

	/**
	 * Needs two params, DistrictId and CircleId, posted to
	 * HttpUrlClass.GetAvgDurOfSupplyByCircleId for action 7. The average-supply requests grow the
	 * same way, from one to four keys: getReport, this method, getDivByReportForAvgSupply and
	 * getFeederByReportForAvgSupply.
	 */
	private void getCircleByReportForAvgSupply(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
		nameValuePair.add(new BasicNameValuePair("CircleId", para[1]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetAvgDurOfSupplyByCircleId);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs one param, sent as CircleName, the same key getAllSubDivision uses for its first
	 * value; posted to HttpUrlClass.GetAllDivision for action 6.
	 */
	private void getDivision(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("CircleName", para[0]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetAllDivision);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs one param, sent as DistrictId to HttpUrlClass.GetTotalInterrupt for action 5. An empty
	 * params array throws ArrayIndexOutOfBoundsException at the first add, before the client is
	 * created.
	 */
	private void getReportOfIntterupt(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetTotalInterrupt);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs one param, sent as DistrictId to HttpUrlClass.GetAvgDurOfSupplyByDistId for action 4.
	 */
	private void getReport(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("DistrictId", para[0]));
		nameValuePair.add(new BasicNameValuePair("api", api));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetAvgDurOfSupplyByDistId);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Posts only api to HttpUrlClass.GetAllCircle for action 3.
	 */
	private void getCircle(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("api", api));
		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetAllCircle);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	// using webmethod to download data from server
	private void getDistrict() {
		// Sends only api to HttpUrlClass.GetAllDistrict; action 2 calls it without arguments.
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("api", api));
		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.GetAllDistrict);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Needs three params: user name, password and the api value. It is the only method that takes
	 * api from params rather than from the field, and it posts to HttpUrlClass.login for action 1.
	 */
	private void userLogin(String... para) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("UserName", para[0]));
		nameValuePair.add(new BasicNameValuePair("Password", para[1]));
		// para[2] takes the place of the api field here, so a caller passing only a name and a
		// password fails at this line before any request.
		nameValuePair.add(new BasicNameValuePair("api", para[2]));

		// Url Encoded
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(HttpUrlClass.login);
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
            // Success or failure of the login is not judged here; whatever body comes back is
            // stored in response for the caller.
            HttpResponse httpResponse = client.execute(post);

            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sBuilder = new StringBuilder();

            String readString = null;
            while ((readString = bReader.readLine()) != null) {
                sBuilder.append(readString);
            }
            inputStream.close();

            // A wrong password and a right one both reach this line if the server answers, so only
            // the content of response tells them apart.
            response = sBuilder.toString();

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Does not depend on action or on doInBackground and uses only context, so it works on an
	 * instance built with the single-argument constructor.
	 */
	public boolean isConnectingToInternet() {

		// Needs a non-null context; the cast holds because CONNECTIVITY_SERVICE returns a
		// ConnectivityManager. Calling getActiveNetworkInfo needs the ACCESS_NETWORK_STATE
		// permission.
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The null check comes first and && short-circuits, so with no active network the later
		// calls never run. The result is true only when the active network is both available and
		// connected.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}
}
