/*
 * Probes whether the microphone can really record by opening a 16 kHz mono 16-bit PCM AudioRecord
 * on the mic source, starting it and reading back its recording state. The recorder is stopped and
 * released on every path. The method returns true only when the state reached RECORDING and the
 * stop and release calls did not throw.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class PermissionAudioUtils {

    public final static int sampleRateInHz = 16000;

    public static final int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    public static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public static final int audioSource = MediaRecorder.AudioSource.MIC;

    public static boolean hasAudioPermission(){

        int bufferSize = 0;
        AudioRecord audioRecord = null;

        boolean isRecording = false;
        try{

            long startTime = System.currentTimeMillis();

            // For unsupported parameters getMinBufferSize returns a negative error code; the
            // constructor then throws IllegalArgumentException, which the outer catch turns into
            // false.
            bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize);

            // Throws IllegalStateException if the recorder failed to initialize, which also ends
            // in the outer catch.
            audioRecord.startRecording();

            // Only RECORDING after startRecording counts as granted. A state left at STOPPED
            // means the start was refused.
            if(audioRecord.getRecordingState()==AudioRecord.RECORDSTATE_RECORDING){

                audioRecord.stop();
                audioRecord.release();
            }else{
                //无权限
                try{
                    audioRecord.stop();
                    audioRecord.release();
                }catch (Throwable th){
                    LogUtils.e("TAG",th.getLocalizedMessage());
                }
                return false;
            }

            // Logs the probe's elapsed time and buffer size at error level.
            LogUtils.e("TAG", "check time = " + (System.currentTimeMillis() - startTime) + " , size = " + bufferSize);

            // Reached only when the stop and release in the success branch completed without
            // throwing.
            isRecording = true;
        }catch(Throwable e){
            //录音初始化或启动失败时视为无权限
            try{
                // audioRecord is still null when the failure happened in getMinBufferSize or the
                // constructor, so there is nothing to release.
                if(audioRecord!=null){
                    audioRecord.stop();
                    audioRecord.release();
                }

            }catch (Throwable th){
                LogUtils.e("TAG",th.getLocalizedMessage());
            }
            isRecording = false;
        }

        return isRecording;
    }

}
