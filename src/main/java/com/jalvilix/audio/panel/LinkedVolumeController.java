/*
 * Scales the non-automated track and aux volume faders by one common factor while one of them is
 * dragged in linked mode. A drag begins with startLinkedMove, which checks the preconditions and
 * records the start level in linkedStart. Each moveLinkedFaders call then derives the factor from
 * that start level, narrows it so no fader leaves 1..100, and writes rounded bytes to the hosts.
 * clearStart or resetLinked ends the drag. Float levels kept per fader let later moves scale from
 * unrounded values.
 */
package com.jalvilix.audio.panel;

import android.widget.Toast;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;

/**
 * Linked volume fader controller logic
 * 
 */

public class LinkedVolumeController {

    private MixerPanel panel;
    /**
     * auxLevels and trackLevels are indexed like the model's patches and parts arrays and keep the
     * fractional levels that the byte parameters round away.
     */
    private float[] auxLevels;
    private float[] trackLevels;
    /**
     * Level of the dragged fader when the drag began; 0 means no drag is in progress, which is why
     * a zero-volume fader cannot start one.
     */
    private float linkedStart=0.0f;
    /**
     * Set after the first completed linked move; until then currentLevel reads only the host
     * parameters.
     */
    private boolean linkedActive=false;

    public LinkedVolumeController (MixerPanel panel) {

        this.panel=panel;
        trackLevels=new float[ParamSender.partCount];
        auxLevels=new float[ParamSender.patchCount];
    }

    /**
     * Ends any drag; with flag true it also stops currentLevel from using the stored float levels.
     */
    void resetLinked (boolean flag) {

        linkedStart=0.0f;

        if ( flag ) {

            linkedActive=false;
        }
    }

    /**
     * Refuses a move that would push a channel at 100 further up, or one at 1 or below further
     * down. Example: another track at 100 and a drag from 50 to 60 give factor 1.2, so the dragged
     * module's ctrlId parameter is written back to its start level, truncated to a byte, and false
     * is returned.
     */
    private boolean checkFaderMove (VerticalSeekBar bar, EffectModule effModule, int fdrIdx, int ctrlId, float authLevel, float linkedScaling) {

        if ( (authLevel>=100.0f && linkedScaling>1.0f) || (authLevel<=1.0f && linkedScaling<1.0f) ) {

                byte levelValue=(byte)linkedStart;
                effModule.host.setParam(ctrlId, levelValue);
                panel.updateRowSliders(fdrIdx);

                bar.showHint(String.valueOf(levelValue));

                return false;
        }
        else {

            return true;
        }
    }

    /**
     * Reads parameter 27 for track parts and parameter 1 for aux patches; fdrIdx must be the
     * module's index in the matching array.
     */
    private float currentLevel (EffectModule effModule, int fdrIdx) {

        float authLevel;
        float displayLevel;

        if ( linkedActive ) {

            if ( effModule instanceof StepSequencerPart ) {

                authLevel=trackLevels[fdrIdx];
                displayLevel=effModule.host.getParam(27);
            }
            else {

                authLevel=auxLevels[fdrIdx];
                displayLevel=effModule.host.getParam(1);
            }

            // prefer the current fader value when it differs from the stored one

            if ( (authLevel>displayLevel ? (authLevel-displayLevel):(displayLevel-authLevel))>0.5f ) {

                // Example: stored 42.3 and host 42 differ by 0.3, so 42.3 is kept; a host value of
                // 50 would be returned instead.
                return displayLevel;
            }
            else {

                return authLevel;
            }
        }
        else {

            if ( effModule instanceof StepSequencerPart ) {

                return effModule.host.getParam(27);
            }
            else {

                return effModule.host.getParam(1);
            }
        }
    }

    /**
     * Admits a drag only when none is in progress, step editing is off, the transport is not
     * recording while playing, the channel has no automation and its level is not 0; each refusal
     * shows a toast and returns false.
     */
    boolean startLinkedMove (VerticalSeekBar bar, EffectModule effModule, int fdrIdx, int ctrlId) {

        if ( linkedStart!=0.0f ) {

            Toast.makeText(bar.getContext(), "Moving multiple Volume Faders at once is not supported in Linked Mode", Toast.LENGTH_SHORT).show();

            return false;
        }

        if ( panel.extendedMode ) {

            Toast.makeText(bar.getContext(), "Step Editing is not supported in Linked Mode", Toast.LENGTH_SHORT).show();

            return false;
        }

        if ( panel.recording && panel.playing ) {

            Toast.makeText(bar.getContext(), "Recording is not supported in Linked Mode", Toast.LENGTH_SHORT).show();

            return false;
        }

        // A readByte result of -128 means no automation; any other value locks the channel.
        if ( panel.readByte(ctrlId, effModule)!=-128 ) {

            Toast.makeText(bar.getContext(), "Channels with Volume Automation applied are locked in Linked Mode", Toast.LENGTH_SHORT).show();

            return false;
        }

        linkedStart=currentLevel(effModule, fdrIdx);

        // A zero start leaves linkedStart at 0, which reads as no drag and cannot serve as a
        // divisor for scaling.
        if ( linkedStart==0.0f ) {

            Toast.makeText(bar.getContext(), "Channels with Volume 0 (zero) are locked in Linked Mode", Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * Ends the drag but keeps linkedActive and the stored levels, unlike resetLinked(true).
     */
    void clearStart () {

        linkedStart=0.0f;
    }

    /*
     * First pass: limit the scaling so that no linked fader leaves the range 1..100.
     * Second pass: apply the scaling to all channels without volume automation.
     */

    boolean moveLinkedFaders (VerticalSeekBar bar, EffectModule effModule, int fdrIdx, int ctrlId, float fadeValue) {

        float _scalingFactor;
        float _appliedScaling;
        float _fadeValue;
        float _authLevel;
        float _displacement;
        byte _byteValue;
        int i;

        // The drag becomes a factor of fadeValue over the start level: a start of 40 and a fade of
        // 60 give 1.5.
        if ( linkedStart==0.0f ) {

            _scalingFactor=1.0f;
        }
        else {

            _scalingFactor=fadeValue/linkedStart;
        }

        // Only the first pass changes _appliedScaling; _scalingFactor keeps the requested value
        // for the limit checks.
        _appliedScaling=_scalingFactor;

        MixerModel mainStrip=panel.mixerModel();
        StepSequencerPart trackList[]=mainStrip.parts;
        GridPatch auxList[]=mainStrip.patches;
        // Counts of channels skipped because they sit at 0 or carry automation, reported in one
        // toast at the end.
        int zeroCount=0;
        int automatedCount=0;

        // Priority Phase:
        // Determine most suitable scaling...

        for ( i=0;i<trackList.length;i++ ) {

            if ( trackList[i]==effModule ) {

                _authLevel=linkedStart;

                if ( !checkFaderMove(bar, effModule, fdrIdx, ctrlId, _authLevel, _scalingFactor) ) {

                    return false;
                }

                // pre-calculate scale factor
                float _scalingFactorX=0.0f;
                float _fadeX;
                _fadeValue=fadeValue;

                // A fade past 100 or under 1 yields the factor that lands the dragged fader
                // exactly on the limit: a start of 40 and a fade of 120 give 2.5 instead of 3.0.
                if ( _fadeValue>100.0f ) {

                    _fadeValue=100.0f;
                    _scalingFactorX=100.0f/_authLevel;
                    _fadeX=_fadeValue;
                }
                else if ( _fadeValue<1.0f ) {

                    _fadeValue=1.0f;
                    _scalingFactorX=1.0f/_authLevel;
                    _fadeX=_fadeValue;
                }
                else {

                    _fadeX=_fadeValue;
                }

                // The limit factor is adopted only if it narrows the current factor in the drag's
                // direction.
                if ( _scalingFactorX!=0.0f ) {

                    // calculate scaling margins

                    if ( (_fadeX<_authLevel && _scalingFactorX>_appliedScaling) || (_fadeX>_authLevel && _scalingFactorX<_appliedScaling) ) {

                        _appliedScaling=_scalingFactorX;
                    }
                }
            }
            else if ( panel.readByte(27, trackList[i])!=-128 ) {

                automatedCount++;
            }
            else {

                _authLevel=currentLevel(trackList[i], i);

                float _f=_authLevel*_appliedScaling;

                // A zero level stays zero under any factor, so the channel is counted as locked
                // and is not used to narrow the factor.
                if ( _authLevel==0.0f ) {

                    zeroCount++;
                }
                else {

                    if ( !checkFaderMove(bar, effModule, fdrIdx, ctrlId, _authLevel, _scalingFactor) ) {

                        return false;
                    }

                    // Example: a start of 40, a fade of 60 (factor 1.5) and another track at 80
                    // give 120, so the factor drops to 1.25 and the dragged fader lands at 50.
                    if ( _f>100.0f ) {

                        _appliedScaling=100.0f/_authLevel;
                    }
                    else if ( _f<1.0f ) {

                        _appliedScaling=1.0f/_authLevel;
                    }
                }
            }
        }

        // Aux patches go through the same narrowing, continuing from the factor left by the
        // tracks.
        for ( i=0;i<auxList.length;i++ ) {

            if ( auxList[i]==effModule ) {

                _authLevel=linkedStart;

                if ( !checkFaderMove(bar, effModule, fdrIdx, ctrlId, _authLevel, _scalingFactor) ) {

                    return false;
                }

                // pre-calculate scale factor
                float _scalingFactorX=0.0f;
                float _fadeX;
                _fadeValue=fadeValue;

                if ( _fadeValue>100.0f ) {

                    _fadeValue=100.0f;
                    _scalingFactorX=100.0f/_authLevel;
                    _fadeX=_fadeValue;
                }
                else if ( _fadeValue<1.0f ) {

                    _fadeValue=1.0f;
                    _scalingFactorX=1.0f/_authLevel;
                    _fadeX=_fadeValue;
                }
                else {

                    _fadeX=_fadeValue;
                }

                if ( _scalingFactorX!=0.0f ) {

                    // calculate scaling margins

                    if ( (_fadeX<_authLevel && _scalingFactorX>_appliedScaling) || (_fadeX>_authLevel && _scalingFactorX<_appliedScaling) ) {

                        _appliedScaling=_scalingFactorX;
                    }
                }
            }
            else {

                if ( panel.readByte(1, auxList[i])!=-128 ) {

                    automatedCount++;
                }
                else {

                    _authLevel=currentLevel(auxList[i], i);

                    float _f=_authLevel*_appliedScaling;

                    if ( _authLevel==0.0f ) {

                        zeroCount++;
                    }
                    else {

                        if ( !checkFaderMove(bar, effModule, fdrIdx, ctrlId, _authLevel, _scalingFactor) ) {

                            return false;
                        }

                        if ( _f>100.0f ) {

                            _appliedScaling=100.0f/_authLevel;
                        }
                        else if ( _f<1.0f ) {

                            _appliedScaling=1.0f/_authLevel;
                        }
                    }
                }
            }
        }

        // stage tracks

        for ( i=0;i<trackList.length;i++ ) {

            if ( panel.readByte(27,trackList[i])==-128 ) {

                if ( trackList[i]==effModule ) {

                    // When nothing narrowed the factor, the dragged track keeps the exact fade
                    // value and no host write is made for it here.
                    if ( _appliedScaling==_scalingFactor ) {

                        trackLevels[i]=fadeValue;
                        continue;
                    }
                    else {

                        _authLevel=linkedStart*_appliedScaling;
                    }
                }
                else {

                    _authLevel=currentLevel(trackList[i], i)*_appliedScaling;
                }

                // Rounds half away from zero before the byte cast: 37.5 becomes 38, and 37.4
                // becomes 37.
                if ( _authLevel>0.0f ) {

                    _displacement=0.5f;
                    _byteValue=(byte)(_authLevel+_displacement);
                }
                else if ( _authLevel<0.0f ) {

                    _displacement=-0.5f;
                    _byteValue=(byte)(_authLevel+_displacement);
                }
                else {

                    _byteValue=0;
                }

                trackList[i].host.setParam(27, _byteValue);
                // The unrounded level is stored so the next move scales from it rather than from
                // the rounded byte.
                trackLevels[i]=_authLevel;
            }
        }

        for ( i=0;i<auxList.length;i++ ) {

            if ( panel.readByte(1,auxList[i])==-128 ) {

                if ( auxList[i]==effModule ) {

                    if ( _appliedScaling==_scalingFactor ) {

                        auxLevels[i]=fadeValue;
                        continue;
                    }
                    else {

                        _authLevel=linkedStart*_appliedScaling;
                    }
                }
                else {

                    _authLevel=currentLevel(auxList[i], i)*_appliedScaling;
                }

                if ( _authLevel>0.0f ) {

                    _displacement=0.5f;
                    _byteValue=(byte)(_authLevel+_displacement);
                }
                else if ( _authLevel<0.0f ) {

                    _displacement=-0.5f;
                    _byteValue=(byte)(_authLevel+_displacement);
                }
                else {

                    _byteValue=0;
                }

                auxList[i].host.setParam(1, _byteValue);
                auxLevels[i]=_authLevel;
            }
        }

        if ( zeroCount+automatedCount>0 ) {

            StringBuffer logHelper=new StringBuffer();
            logHelper.append("Locked Channels found:");

            if ( zeroCount>0 ) {

                logHelper.append('\n');
                logHelper.append(String.valueOf(zeroCount));
                logHelper.append(" Channel"+(zeroCount>1 ? "s":"")+" with Volume 0 (zero)");
            }

            if ( automatedCount>0 ) {

                logHelper.append('\n');
                logHelper.append(String.valueOf(automatedCount));
                logHelper.append(" Channel"+(automatedCount>1 ? "s":"")+" with Volume Automation applied");
            }

            Toast.makeText(bar.getContext(), logHelper.toString(), Toast.LENGTH_SHORT).show();
        }

        // From now on, currentLevel prefers the stored float levels.
        linkedActive=true;

        return true;
    }
}
