package com.buihha.audiorecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Mp3Recorder library (microphone to MP3): records no audio. startRecording
 * writes an empty file at the output path so later steps find a file; only the members
 * RecordUtil calls.
 */
public class Mp3Recorder {

	private String outputFile;

	public void setOutputFile(String path) {
		outputFile = path;
	}

	public void startRecording() throws IOException {
		new FileOutputStream(outputFile).close();
	}

	public void stopRecording() throws IOException {
	}
}
