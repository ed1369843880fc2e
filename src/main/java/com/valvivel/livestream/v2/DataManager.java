/*
 * Keeps user-added radio stations in a private app file, one station per line as name, location
 * and URL joined by "<separator>", and builds the radio screen's station list. Every write first
 * reads the whole file through loadStoredData, then drops or replaces lines in memory, then
 * rewrites the file from scratch. Station names act as keys: adding a name that already exists
 * replaces its line, and deleting removes every line with that name. createRadioListForRadioScreen
 * reads the stored stations back, appends a fixed built-in list after them and hands the result to
 * RadioList for display. Failures are caught and show up only as a false result or a null list.
 */
package com.valvivel.livestream.v2;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager {
    /**
     * Supplies openFileInput and openFileOutput for the station file, and is passed to every
     * RadioListElement created here.
     */
    private Context context;
    /**
     * Name of the file in the app's private storage; all four file methods read or write this one
     * file.
     */
    private String fileName;

    public DataManager(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Adds a station or replaces one of the same name. Each loadStoredData() argument is evaluated
     * before addRadio opens the file for output, so the lines are read before that open empties
     * the file.
     */
    public void addNewRadio(String radioListName, String location, String URL) {
        ArrayList<String> oldLines = loadStoredData();
        // When no file exists yet, the first call opens and so creates an empty file, then looping
        // over its null list throws and is caught. The load for the second call then returns an
        // empty list, so the new station becomes the only line.
        if (oldLines == null) {
            addRadio(radioListName, location, URL, loadStoredData());//Create a new file
        }
        addRadio(radioListName, location, URL, loadStoredData());//Create new radio station with data
    }

    /**
     * Rewrites the file as oldLines without any line whose first field equals radioListName,
     * followed by the new station as the last line. Opening with MODE_PRIVATE empties the file
     * before anything is written, so oldLines must already hold the kept data. Returns true only
     * when the write and close finish; any exception, a null oldLines included, leaves result
     * false.
     */
    public boolean addRadio(String radioListName, String location, String URL, ArrayList<String> oldLines) {
        boolean result = false;

        try {
            String oldText = "";
            FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            for (String line:oldLines) {
                // A matching name is skipped so that the line appended below replaces it. Example:
                // stored lines "A…" and "B…" plus a new "A" give "B…\nA…".
                if (line.split("<separator>")[0].equals(radioListName)) {
                    System.out.println("Egyezik");
                } else {
                    oldText += line + "\n";
                }
            }
            // Each kept line already ends in "\n", so the new station starts on its own line, and
            // after an add the file has no trailing newline.
            oldText+=radioListName+ "<separator>" + location + "<separator>" + URL;
            fOut.write(oldText.getBytes());
            fOut.close();
            result = true;
        } catch (Exception e) {
        }

        return result;

    }

    /**
     * Rewrites the file without every line whose first field equals radioListName and returns true
     * once the file is written. Lines are rejoined with "\n" except after the last input line, so
     * [A, B, C] minus B gives "A\nC". If the removed line was the last one, the text ends in a
     * newline, which readLine skips on the next load.
     */
    public boolean deleteExistingData(String radioListName) {
        boolean result = false;
        try {
            // Loaded before the open below empties the file. If the file could not be read this is
            // null, so oldLines.size() throws after the open has created an empty file, and false
            // is returned.
            ArrayList<String> oldLines = loadStoredData();
            String oldText = "";
            FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            for (int i = 0; i < oldLines.size(); i++) {
                String[] part = oldLines.get(i).split("<separator>");
                if (!part[0].equals(radioListName) && i < (oldLines.size()-1)) {
                    oldText += oldLines.get(i) + "\n";
                } else if (!part[0].equals(radioListName) && i == (oldLines.size()-1)) {
                    oldText += oldLines.get(i);
                }
            }
            fOut.write(oldText.getBytes());
            fOut.close();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }



    /**
     * Returns the file's lines in order, an empty list for an existing empty file, or null when
     * opening or reading fails, as when no file exists yet. addNewRadio uses that null to detect a
     * missing file.
     */
    public ArrayList<String> loadStoredData() {
        ArrayList<String> lineList = new ArrayList<>();

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
            String line = " ";
            while ((line = br.readLine()) != null ) {
                lineList.add(line);
            }
            br.close();
            return lineList;
        } catch (Exception e) {
            lineList = null;
        }
        return lineList;
    }


    /**
     * Appends one RadioListElement per stored line to radioList, each built with true as its last
     * argument, and refills userRadios with the stored names in file order. radioList itself is
     * not cleared; createRadioListForRadioScreen passes a fresh one.
     */
    public void loadStoredRadioStations(ArrayList<RadioListElement> radioList, ArrayList<String> userRadios) {
        // If the file cannot be opened this throws before userRadios is cleared, so the old
        // names stay. The reader is closed also when a line fails.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)))) {

            String line = "";
            userRadios.clear();//Clear old radio stations stored in program.

            while ((line = br.readLine()) != null) {
                // The limit -1 keeps trailing empty fields, so a station saved with an empty
                // location or URL still has three fields.
                String[] data = line.split("<separator>", -1);
                System.out.println(line);
                // If a line has fewer than three fields, data[1] or data[2] throws and the catch
                // ends the loop. Lines after it are not loaded, while earlier ones stay added.
                userRadios.add(data[0]);
                radioList.add(new RadioListElement(context, data[0], data[1], data[2], true));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the radio table with the user's stations first, in file order, then the built-in
     * stations below in the order written. userRadios ends up holding only the user stations'
     * names, because the built-in ones are added after loading.
     */
    public void createRadioListForRadioScreen(TableLayout UIRadioList, ArrayList<String> userRadios, TextView radioListName, TextView radioListLocation) {
        ArrayList<RadioListElement> radioArray = new ArrayList<>();
        // Loads through the DataManager that MainActivity returns rather than through this
        // instance, so the file read is the one that manager was built with.
        MainActivity.getDataManager().loadStoredRadioStations(radioArray, userRadios);//Load custom radio stations
        // Built-in stations use the four-argument constructor, without the true flag that stored
        // stations get; the order of these calls is the order in the list.
        radioArray.add(new RadioListElement(context, "ABC Radio", "89.2 FM", "http://184.107.144.218:8282/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Foorti", "88.0 FM", "http://121.200.62.53:1021/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Today", "89.6 FM", "http://202.22.195.242:7170/;stream/1"));
        radioArray.add(new RadioListElement(context, "Bangladesh Betar FM", "88.8 FM", "http://103.19.255.242:8117/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Bangladesh Betar AM", "AM 693 KHz", "http://108.178.13.122:8081/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Colours FM", "101.6 FM", "http://50.22.212.196:8156/stream1"));
        radioArray.add(new RadioListElement(context, "Dhaka FM", "90.4 FM", "http://118.179.219.244:8000/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Shadhin", "FM 92.4", "http://184.107.144.218:8240/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Jago FM", "FM 94.4", "http://192.240.102.3:9099/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Capital", "94.8 FM", "http://radiocapital11.primcast.com:8996/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio High (Kolkata)", "92.7 FM", "http://s2.stationplaylist.com:8050/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Hello Dhaka", "Online Radio", "http://184.154.145.114:8000/stream"));
        radioArray.add(new RadioListElement(context, "Radio Doorbin", "Online Radio", "http://103.19.255.242:8087/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Bangla Islamic Radio", "Online Radio", "http://198.178.123.20:7220/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Quran er Alo", "Online Radio", "http://66.45.232.131:9994/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Goongoon", "Online Radio", "http://184.107.144.218:8040/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Ctg News", "Online Radio", "http://192.227.130.238:8000/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Oniom", "Online Radio", "http://73.23.191.103:8000/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Shadhin Desh", "Online Radio", "http://radioshadhindesh.com:8194/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Moinamati", "Online Radio", "http://162.252.87.161:7011/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "eDoctor Radio", "Online Radio", "http://184.154.43.106:8008/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio 2fun", "Online Radio", "http://107.178.110.114:7600/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Lemon 24", "Online Radio", "http://office.mcc.com.bd:8050/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Tolpar", "Online Radio", "http://neon.wavestreamer.com:6129/;stream/1"));
        radioArray.add(new RadioListElement(context, "My Bangla Gaan", "Online Radio", "http://69.175.103.230:8000/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Voice24", "Online Radio", "http://server.realitsolution.com:5128/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Shongi", "Online Radio", "http://162.252.87.161:7031/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Washington Bangla Radio", "Online Radio", "http://valvivel.homeip.net:8000/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Bangla Wadio", "Online Radio", "http://162.252.87.161:8201/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Betar Torongo", "Online Radio", "http://95.154.254.81:33291/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Bangla Net", "Online Radio", "http://sc6.spacialnet.com:33656/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Padma", "Online Radio", "http://184.107.144.218:9998/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Betar Radio 24", "Online Radio", "http://live.valvivel24.com:8237/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Onubhuti", "Online Radio", "http://50.7.98.106:8520/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Aha", "Online Radio", "http://198.178.123.20:7220/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio BD24", "Online Radio", "http://s2.voscast.com:8018/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Borno", "Online Radio", "http://173.236.19.90:8069/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Bihongo", "Online Radio", "http://162.252.87.161:7005/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Munna", "Online Radio", "http://77.92.64.44:8398/live?type=.mp3/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Nree", "Online Radio", "http://radionree71.serverroom.us:5738/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Uttal", "Online Radio", "http://107.178.110.114:7600/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Gaanwala", "Online Radio", "http://99.198.118.250:8060/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Gaan Baksho", "Online Radio", "http://184.154.202.243:8028/autodj?type=.mp3/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Mrittika", "Online Radio", "http://38.96.148.140:7500/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Kotha", "Online Radio", "http://174.37.159.206:8019/live?type=.mp3/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Janjot", "Online Radio", "http://streaming.radionomy.com/RadioJanjot?type=.mp3/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Taranga Radio", "Online Radio", "http://67.228.150.175:8295/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Vubon", "Online Radio", "http://184.107.144.218:9998/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "BBC World", "English Live News", "http://bbcwssc.ic.llnwd.net/stream/bbcwssc_mp1_ws-eieuk"));



        radioArray.add(new RadioListElement(context, "Desi Radio (India)", "Online Radio", "http://204.45.41.148:80/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Hits Of Bollywood", "Online Radio", "http://50.7.77.115:8174/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio City Hindi", "Online Radio", "http://prclive1.listenon.in:9998/;stream.mp3"));
        radioArray.add(new RadioListElement(context, "Radio Hungama (Hindi)", "Online Radio", "http://123.176.41.8:8056/;?1420047826671.mp3"));


        //International / English Stations

        radioArray.add(new RadioListElement(context, "Rock 107", "Classic English Rock", "http://icy2.abacast.com/msoshamrock-wezxmp3-64"));
        radioArray.add(new RadioListElement(context, "Powerage", "English 80's Rock", "http://listen.radionomy.com/powerage"));

        radioArray.add(new RadioListElement(context, "Rock Radio 1", "Classic Hard Rock", "http://pub8.rockradio.com/rr_classichardrock"));
        radioArray.add(new RadioListElement(context, "Rock Radio 2", "English Heavy Metal", "http://pub8.rockradio.com/rr_heavymetal"));
        radioArray.add(new RadioListElement(context, "Rock Radio 3", "Death Metal", "http://pub8.rockradio.com/rr_melodicdeathmetal"));

        radioArray.add(new RadioListElement(context, "The Buzz", "English Alternative Rock", "http://icy3.abacast.com/marcradio-whhzfmmp3-64"));
        radioArray.add(new RadioListElement(context, "Hot 102.9", "English Hip Hop", "http://icy2.abacast.com/mainline-wdhtmp3-32"));

        radioArray.add(new RadioListElement(context, "Trance1.FM", "Trance", "http://46.41.129.195:8000/;19672844.mp3"));
        radioArray.add(new RadioListElement(context, "1.FM", "English Country Song", "http://sc3c-sjc.1.fm:7806/;27583855.mp3"));
        radioArray.add(new RadioListElement(context, "Rastamusic Radio", "Reggae", "http://ais.rastamusic.com/rastamusic.mp3"));

        radioArray.add(new RadioListElement(context, "Instrumentals Forever", "Instrumental", "http://listen.radionomy.com/instrumentals-forever"));

        //Create the radio list object here
        UIRadioList.removeAllViews();
        // RadioList is given the whole combined array and the table, and addRadioStations then
        // receives the two text views.
        RadioList radioList = new RadioList(context, radioArray, UIRadioList);
        radioList.addRadioStations(radioListName, radioListLocation);

    }

}
