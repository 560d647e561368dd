/*
 * Plays one SampleStream as a stereo voice, one block per render call, shaping the edges of the
 * played range with short linear ramps. start arms the voice with the stream's start position and
 * an optional delay in samples. render then pulls frames from the stream, moves position by the
 * step the stream reports, and loops, stops or restarts at the end. Position -1 is the idle marker
 * that reset sets and isIdle tests. release only sets a flag, and the next render fades out and
 * resets.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.voice.VoiceBase;

public class FadeSource extends VoiceBase
{
	private SampleStream source;

	/**
	 * Reused for every block: after source.render, frames is read as the rendered length and
	 * advance as the step added to position.
	 */
	private RenderResult result = new RenderResult();
	/**
	 * Shared silent block copied in to blank delays and the unrendered tail, so it must hold at
	 * least one block of samples.
	 */
	private float[] silence;
	
	public boolean loop;
	/**
	 * Square of the volume passed to start.
	 */
	public float volume;
	
	/**
	 * Stream position of the next block; -1 means idle.
	 */
	private float position;
	private boolean stopping;
	/**
	 * Samples of silence still owed before the stream begins; render counts it down block by
	 * block.
	 */
	private int delay;
	
	
	public FadeSource()
	{
		reset();
		silence = AudioEngine.silence;
	}
	
	
	public void start(SampleStream source, boolean loop, float volume)
	{
		this.source = source;
		this.loop = loop;
		this.volume = volume * volume;
		// Setting position to the start makes the next render see sync, which applies the delay
		// and the fade-in.
		position = source.getStartPosition();
		stopping = false;
		delay = 0;
	}
	
	public void start(SampleStream source, boolean loop, float volume, int delay)
	{
		this.source = source;
		this.loop = loop;
		this.volume = volume * volume;
		position = source.getStartPosition();
		stopping = false;
		this.delay = delay;
	}
	
	
	/**
	 * Ramps up to 200 frames from startIndex linearly from gain 0 towards 1, and only when the
	 * stream starts partway in (startRatio > 0). Example: startIndex 44 and samples 128 give 84
	 * frames with gains 0, 1/84, up to 83/84.
	 */
	private void fadeIn(float[][] buffer, int samples, int startIndex)
	{
		if (source.startRatio > 0)
		{
			int skipped = samples - startIndex;
			
			int fadeInc = 200;
			if (skipped < fadeInc) fadeInc = skipped;
			
			float[] left = buffer[0];
			float[] right = buffer[1];
			
			float factor = 1.0f / fadeInc;
	
			for (int i = 0; i < fadeInc; i++)
			{
				int pos = startIndex + i;

				float vol = i * factor;
				
				left[pos] *= vol;
				right[pos] *= vol;
			}
		}
	}
	
	/**
	 * Ramps the last up to 200 frames before samples down from gain 1 to 1/fadeInc, when released
	 * or when the stream ends early (endRatio < 1). Example: samples 100 and startIndex 0 ramp all
	 * 100 frames, from gain 1 down to 0.01.
	 */
	private void fadeOut(float[][] buffer, int samples, int startIndex)
	{
		int fadeInc = 200;

		if (stopping || source.endRatio < 1.0f)
		{
			int skipped = samples - startIndex;
			if (skipped < fadeInc) fadeInc = skipped;
			
			float[] left = buffer[0];
			float[] right = buffer[1];
			
			int startPos = samples - fadeInc;
			float factor = 1.0f / fadeInc;
			for (int i = 0, j = fadeInc - 1; i < fadeInc; i++, j--)
			{
				int pos = startPos + i;

				float vol = (fadeInc - i) * factor;
				
				left[pos] *= vol;
				right[pos] *= vol;
			}
		}
	}
	

	public void render(float[][] buffer, int samples)
	{
		boolean sync;
		int startIndex;
		
		try
		{
			// sync is true only while position still equals the start, which is the first block
			// after start or after a loop restart.
			sync = (position == source.getStartPosition());

            if (sync && (delay > 0))
			{
				// delayed start: the block begins with silence
				if (delay < samples)
				{
					int skipped = samples - delay;
					source.render(buffer, position, skipped, result);
					
					for (int i = 0; i < buffer.length; i++)
					{
						// arraycopy handles the overlapping shift within one array, so rendered
						// frames move right by delay before the head is blanked.
						System.arraycopy(buffer[i], 0, buffer[i], delay, skipped);
						System.arraycopy(silence, 0, buffer[i], 0, delay);
					}
					
					startIndex = delay;
					// Counting the silent head makes length cover the whole block, so a full
					// render takes the normal path below.
					result.frames += delay;
					delay = 0;
				}
				else
				{
					for (float[] buf : buffer)
						System.arraycopy(silence, 0, buf, 0, samples);
							
					result.frames = samples;
					// Advance 0 keeps position at the start, so the next block is still sync and
					// continues the countdown.
					result.advance = 0.0f;
					startIndex = 0;
					delay -= samples;
				}
			}
			else
			{
				source.render(buffer, position, samples, result);
				startIndex = 0;
			}
		}
		catch (RuntimeException e)
		{
			// A stream that throws yields an empty block: with frames 0, the code below silences
			// the block and resets the voice.
			result.frames = 0;

            sync = false;
            startIndex = 0;
		}
		
		float rate = result.advance;
		
		int length = result.frames;
		
		
		// Only a full, unreleased block advances; a rate of 0 or less leaves position where it is.
		if (!stopping && length >= samples)
		{
			if (rate > 0.0f)
			{
				if (sync && position > 0.0f)
					fadeIn(buffer, length, startIndex);
				
				position += rate;
			
				// Past the end, a looping voice jumps back to the start; otherwise the block fades
				// out and the voice goes idle.
				if (position >= source.getEndPosition())
				{
					if (loop)
						position = source.getStartPosition();
					else
					{
						fadeOut(buffer, length, startIndex);
						reset();
					}
				}
			}
		}
		else
		{
			// Released or short blocks fade what was rendered, silence the rest and reset, so a
			// release ends within one block; a looped voice starts again with the next block.
			if (sync && rate > 0.0f && position > 0.0f)
				fadeIn(buffer, length, startIndex);
			
			fadeOut(buffer, length, startIndex);
			
			int skipped = samples - length;
			for (float[] buf : buffer)
				System.arraycopy(silence, 0, buf, length, skipped);
			
			if (loop && !stopping && length > 0)
				position = source.getStartPosition();
			else
				reset();
		}
	}
	
	
	public boolean isIdle()
	{
		return (position == -1.0f);
	}

    @Override
    public boolean isActive() {
        return !isIdle();
    }

    @Override
    public void reset()
	{
		source = null;
		position = -1.0f;
		stopping = false;
		delay = 0;
	}
	
	@Override
	public void release()
	{
		stopping = true;
	}
}
