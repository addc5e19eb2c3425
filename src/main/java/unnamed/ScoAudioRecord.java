/*
 * Supplies recorder samples from the audio engine's byte stream rather than a platform recorder.
 * Starting resets the engine, and stopping also closes its pipes. Each read converts the engine's
 * bytes into 16-bit samples in native byte order.
 */
package unnamed;

import java.nio.ByteOrder;

public class ScoAudioRecord extends BaseAudioRecord {

	public ScoAudioRecord(RecorderListener listener, int sampleRateInHz,
						  int channelConfig, int audioFormat, int sampleSize,
						  int frameSize, int recBufferSize,
						  VoiceRecorder2 recorder) {
		super(listener, sampleRateInHz, channelConfig, audioFormat, sampleSize,
				frameSize, recBufferSize, recorder);
	}

	@Override
	public void startRecording() {
		super.startRecording();
	}

	@Override
	public void stop() {
		super.stop();
		AudioEngine.getInstance().closePipes();
	}
	
	@Override
	protected void startSource() {
		AudioEngine.getInstance().reset();
	}

	@Override
	protected void stopSource() {
	}

	@Override
	protected int readSamples(short[] audioData, int offsetInShorts, int sizeInShorts) {
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		int num = sizeInShorts;
		
		// read 2 bytes per short
		byte[] data = new byte[2*sizeInShorts];
		int readSize;
		if(AudioEngine.getInstance().isOpen())
			readSize = AudioEngine.getInstance().read(data, 0, 2*sizeInShorts);
		else
			readSize = -1;
		
		if (readSize > 0) {
			
			// Each pair of bytes forms one sample, so a readSize of 5 builds only two samples and
			// drops the odd byte.
			for(int i=0; i<readSize/2; i++)
				if(byteOrder.equals(ByteOrder.BIG_ENDIAN))
					audioData[offsetInShorts + i] = (short) (((data[2*i] & 0xff) << 8) | (data[2*i+1] & 0xff));
				else
					audioData[offsetInShorts + i] = (short) (((data[2*i+1] & 0xff) << 8) | (data[2*i] & 0xff));
			
			num = readSize/2;
		} else {
			// pad zero if we don't get data from Sco
			for(int j=0; j<num; j++)
				audioData[offsetInShorts + j] = 0;
		}

		// A closed engine, or a read of zero or fewer bytes, still reports sizeInShorts samples,
		// all silent.
		return num;
	}

}
