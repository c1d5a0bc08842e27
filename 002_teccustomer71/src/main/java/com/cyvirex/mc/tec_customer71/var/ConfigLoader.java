/*
 * Reads a UTF-8 text file of key=value lines into memory and stops at a line beginning with
 * ***END***. In multiple mode, a line beginning with -=-- closes the current section, which is
 * then stored in complicated_type, and every key seen is also recorded in complicated_type_keys.
 * When no key has been recorded and gen_default is set, or when the file is missing, genDefault
 * overwrites the file with default_text. default_text therefore has to be set through
 * setDefault_text beforehand. Parsed values stay available through the getters.
 */
package com.cyvirex.mc.tec_customer71.var;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ConfigLoader {

    /**
     * same_type, single_type and main_size are not touched by loadFile; they change only through
     * their setters.
     */
    List<String> same_type=new ArrayList<>();
    List<HashMap<String,String>> complicated_type=new ArrayList<>();
    HashMap<String,String> single_type=new HashMap<>();
    HashSet<String > complicated_type_keys=new HashSet<>();

    String path;
    String default_text;
    int main_size;


    public void loadFile(String path,boolean multiple,boolean gen_default){

        this.path=path;
        try {

            InputStreamReader isr = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8);
            BufferedReader br= new BufferedReader(isr);
            String line;
            // A section is stored only when a -=-- line follows it, so key lines after the last
            // separator are read but not added to complicated_type.
            HashMap<String,String> section=new HashMap<>();
            while((line=br.readLine())!=null){
                if(isEnd(line)) {
                    break;
                }
                // With multiple false no line is stored, so on a fresh loader
                // complicated_type_keys stays empty, and gen_default leads to a rewrite of the
                // file.
                if(multiple){
                    if(isSplit(line)){

                        complicated_type.add(section);
                        section=new HashMap<>();
                    }else {
                        String[] data=getData(line);
                        if(data.length==2){
                            section.put(data[0],data[1]);
                            complicated_type_keys.add(data[0]);
                        }
                    }
                }


            }
            br.close();
            isr.close();
            // Keys accumulate across calls on the same loader, so a later load finds the set
            // non-empty and skips writing the defaults.
            if(complicated_type_keys.isEmpty()&&gen_default){
                genDefault();
            }
        } catch (FileNotFoundException e) {
            // A missing file holds no key, so it gets the defaults too.
            if(gen_default){
                genDefault();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Overwrites the file at path with default_text plus the end marker, in UTF-8 as loadFile
     * reads it, so the next load stops right after the defaults.
     */
    public void genDefault(){

        try (BufferedWriter bw=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8))) {
            bw.write(default_text+"\n***END***");
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String[] getData(String line){
        // Splits at the first '=', so "key=a=b" yields key and "a=b". Lines under 4 characters,
        // such as "a=b", yield an empty array and are skipped by loadFile.
        if(line==null||!line.contains("="))return new String[]{};
        if(line.length()<4)return new String[]{};
        String info1=line.substring(0,line.indexOf("="));
        String info2=line.substring(line.indexOf("=")+1);
        return new String[]{info1,info2};
    }


    /**
     * These are prefix checks, so trailing text after a marker still counts as that marker.
     */
    public static boolean isSplit(String line){
        if(line.startsWith("-=--")){
            return true;
        }
        return false;

    }
    public static boolean isEnd(String line){
        if(line.startsWith("***END***")){
            return true;
        }
        return false;
    }


    public List<String> getSame_type() {
        return same_type;
    }

    public void setSame_type(List<String> same_type) {
        this.same_type = same_type;
    }

    public List<HashMap<String, String>> getComplicated_type() {
        return complicated_type;
    }

    public void setComplicated_type(List<HashMap<String, String>> complicated_type) {
        this.complicated_type = complicated_type;
    }

    public HashMap<String, String> getSingle_type() {
        return single_type;
    }

    public void setSingle_type(HashMap<String, String> single_type) {
        this.single_type = single_type;
    }

    public HashSet<String> getComplicated_type_keys() {
        return complicated_type_keys;
    }

    public void setComplicated_type_keys(HashSet<String> complicated_type_keys) {
        this.complicated_type_keys = complicated_type_keys;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDefault_text() {
        return default_text;
    }

    public void setDefault_text(String default_text) {
        this.default_text = default_text;
    }

    public int getMain_size() {
        return main_size;
    }

    public void setMain_size(int main_size) {
        this.main_size = main_size;
    }
}
