/*
 * Holds the state of one patch: a grid of note cells, the patch's own param and flag arrays, key
 * range and mod matrix, and two pools of Lane voices. Each cell has steps with duration, note,
 * velocity, modulation and mark, plus per-cell param data. pushToEngine copies the patch values
 * into the host ParamTable and pullFromEngine copies them back. applyAll wraps the push with lane
 * restarts and selective table updates, and sendAllParams then reports the host's values to
 * AudioEngine.paramSender for a track. The reset, copy and restore paths stop lanes before their
 * pools are cleared or replaced, and saveState/restoreState keep one snapshot that beginCopy fills
 * and restoreSaved or loadAll puts back. triggerNote plays one cell, and the remaining methods
 * edit, shift, mirror or randomize notes over the first rows × steps cells.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.audio.NoteDispatcher;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.common.data.Callback;
import com.jalvilix.core.collection.IndexedValues;
import com.jalvilix.common.data.PendingNotes;

import java.util.NoSuchElementException;

/**
 * Extends EffectModule, which supplies grid, params, flags, host, channels, eventPool, random and
 * the param and flag counts used here; this class adds the voice pools, the snapshot and the
 * note-editing operations.
 */
public class GridPatch extends EffectModule {
   /**
    * Key range handed to the host by setKeyRange in pushToEngine and read back from
    * table.keyRange. copyState and the snapshot pass the array by reference, so several patches
    * may share one array.
    */
   public int[] keyRange;
   /**
    * Installed on the host as table.modMatrix by pushToEngine. Like keyRange it is only assigned
    * in this class, never cloned, whereas copyState clones params and flags.
    */
   public IndexedValues modMatrix;
   /** The patch's settings (oscillator and filter modes ...), read as ints from its host's parameters. */
   public final Settings settings = new Settings();

   /**
    * Reads each value live from the host with getParam, so until pushToEngine runs it can differ
    * from this.params.
    */
   public class Settings {
      public int getInt(int index) {
         return host.getParam(index);
      }
   }
   /**
    * Pools of Lane voices built by initPools; createVoice, removeVoice, isUsed and clearVoices
    * take the pool index. Each Callback's items array is cast to Lane[], and only its first size
    * entries are live.
    */
   public Callback[] voicePools;
   /**
    * Shown by getDisplayName and getPresetName, which fall back to "-" when it is null or empty;
    * onLoad clears it when the arrangement is restored.
    */
   public String presetName;
   /**
    * Copied and snapshotted together with presetName, but onLoad leaves it alone.
    */
   public String presetCode;
   /** The mixer's values kept on the patch: number, lane state, hold/mono, pitch and levels, level meter. */
   public int number;
   public int displayState;
   public boolean hold;
   public boolean mono;
   public byte pitch;
   public byte sendLevel;
   public byte returnLevel;
   public byte dryLevel;
   public int meterValue;
   /**
    * Snapshot written by saveState. restoreState and beginCopy treat a non-null savedParams as the
    * sign that a snapshot exists, and clearSaved nulls all of these fields. They hold the live
    * arrays and the pool array by reference, not copies.
    */
   Callback[] savedRoutes;
   String savedName;
   String savedLabel;
   byte[] savedParams;
   byte[] savedFlags;
   int[] savedSelectedKeys;
   IndexedValues savedModMatrix;
   /**
    * Set by armAll and consumed by the next releaseAll, so the host table is refreshed once per
    * arm and release pair rather than on every release.
    */
   protected boolean updatePending;
   /**
    * Set by markSyncPending; flushSync rebuilds the host table once and clears it, so several
    * marks before a flush cost a single rebuild.
    */
   protected boolean syncPending;

   /**
    * Starts with the default key range, a new mod matrix and no name, then builds the voice pools
    * so createVoice can be used right away.
    */
   public GridPatch(int rows, int steps, Curve curve, Generator[] generators) {
      super(rows, steps, 62, 66, ParamSender.synthType, curve, generators);
      this.keyRange = ParamTable.defaultKeyRange;
      this.modMatrix = ParamTable.createModMatrix();
      this.presetName = null;
      this.presetCode = null;
      this.updatePending = false;
      this.syncPending = false;
      this.initPools();
   }

   /**
    * Creates a Lane on the host table and registers it in the given pool. The lane is returned so
    * the caller can bind and fill it, as copyState does.
    */
   public Lane createVoice(int pool) {
      Lane lane = new Lane((ParamTable)super.host, pool);
      // pool indexes voicePools, so it must be 0 or 1.
      this.voicePools[pool].add(lane);
      return lane;
   }

   public static Callback newVoicePool() {
      return new Callback(Lane.class, 10);
   }

   /**
    * Leaves the patch with empty pools: two fresh ones when voicePools is null, otherwise each
    * existing pool is cleared in place. It neither stops nor unbinds lanes, so callers do that
    * first. copyState sets voicePools to null beforehand when the old pools must stay intact for
    * the snapshot.
    */
   void initPools() {
      Callback var1;
      if(this.voicePools == null) {
         this.voicePools = new Callback[2];
         this.voicePools[0] = newVoicePool();
         this.voicePools[1] = newVoicePool();
      } else {
         Callback[] var13 = this.voicePools;
         int var2 = var13.length;

         for(int var3 = 0; var3 < var2; ++var3) {
            var1 = var13[var3];
            var1.clear();
         }
      }

   }

   /**
    * When the arrangement is restored, keyRange, modMatrix and presetName go back to their
    * defaults before EffectModule loads the preset. presetCode and the voice pools are not touched
    * here.
    */
   @Override
   public void onLoad(int presetNo, boolean restoreArrangement, boolean restoreMixer, boolean restoreGenModSels, int[] codePatches) {
      if(restoreArrangement) {
         this.keyRange = ParamTable.defaultKeyRange;
         this.modMatrix = ParamTable.createModMatrix();
         this.presetName = null;
      }

      super.onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, codePatches);
   }

   /**
    * After the base configuration, every note duration in the first var4 × var7 cells is rescaled
    * by the ratio below, so the grid must be at least that large.
    */
   @Override
   void configure(int var1, int var2, int var3, int var4, float var5, int var6, int var7, float var8) {
      super.configure(var1, var2, var3, var4, var5, var6, var7, var8);
      int var9 = var4 * var7;
      // Scale factor = var5*var8 / (var3*var6). With var5=1, var8=1, var3=2, var6=1, the factor is
      // 0.5, so a duration of 7 becomes 3.5+0.5 and rounds to 4. Results are clamped to 1..128.
      float var10 = var5 * var8 * 1.0F / (float)(var3 * var6);

      for(int var11 = 0; var11 < var4; ++var11) {
         for(int var12 = 0; var12 < var7; ++var12) {
            Track var13 = this.grid[var11][var12];
            int var14 = var13.count;

            for(int var15 = 0; var15 < var14; ++var15) {
               // The int cast truncates toward zero, so adding 0.5 first rounds positive products
               // to the nearest whole value before the clamp.
               short var17 = (short)((int)((float)var13.durations[var15] * var10 + 0.5F));
               if(var17 > 128) {
                  var17 = 128;
               } else if(var17 < 1) {
                  var17 = 1;
               }

               var13.durations[var15] = var17;
            }
         }
      }

   }

   public void applyPlayState(int presetNo, boolean restoreArrangement, boolean resetVoices, boolean restoreMixer, boolean restoreGenModSels, int track) {
      // Four cases on restoreArrangement and resetVoices. Only resetVoices without
      // restoreArrangement clears flags 63 and 64 and pushes to the engine itself. Both
      // resetVoices cases stop and unbind all lanes before initPools clears the pools, so no lane
      // keeps playing once it is out of reach.
      if(restoreArrangement && !resetVoices) {
         // Only this path passes the indices 63 and 64 to onLoad as codePatches; the other three
         // cases pass null.
         this.onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, new int[]{63, 64});
      } else if(!restoreArrangement && resetVoices) {
         this.stopAllPools();
         this.refreshAllVoices();
         this.initPools();
         this.onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, (int[])null);
         this.flags[63] = 0;
         this.flags[64] = 0;
         this.pushToEngine();
      } else if(restoreArrangement && resetVoices) {
         this.stopAllPools();
         this.refreshAllVoices();
         this.initPools();
         this.onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, (int[])null);
      } else {
         this.onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, (int[])null);
      }

      // Every case ends by sending the host's params, flags and channel state for the given track.
      this.sendAllParams(track);
   }

   /**
    * True while the pool holds at least one lane; pool must be a valid index.
    */
   public boolean isUsed(int pool) {
      return this.voicePools[pool].size > 0;
   }

   /** 1 while a voice of the patch sounds, else 0. */
   public int getStatus() {
      // Checks the pools in order and returns at the first non-empty one.
      for(int i = 0; i < this.voicePools.length; ++i) {
         if(this.isUsed(i)) {
            return 1;
         }
      }
      return 0;
   }

   /**
    * Stops, then unbinds through refreshSelected, then empties one pool. Clearing first would drop
    * the lanes before they could be stopped.
    */
   public void clearVoices(int pool) {
      this.stopVoiceSet(pool);
      this.refreshSelected(pool);
      this.voicePools[pool].clear();
   }

   public void removeVoice(int pool, int index) {
      // The lane is stopped and unbound before it leaves the pool, because afterwards it is no
      // longer reachable from here. index must be below the pool size.
      Lane lane = ((Lane[])this.voicePools[pool].items)[index];
      lane.stopPlayback();
      lane.unbind();
      this.voicePools[pool].remove(index);
   }

   @Override
   public void armAll() {
      super.armAll();
      this.updatePending = true;
   }

   @Override
   public void releaseAll() {
      super.releaseAll();
      // Only an armAll since the last release leads to a refresh, and the flag is cleared before
      // refresh runs.
      if(this.updatePending) {
         this.updatePending = false;
         ((ParamTable)super.host).refresh();
      }

   }

   public void markSyncPending() {
      this.syncPending = true;
   }

   public void flushSync() {
      if(this.syncPending) {
         this.syncPending = false;
         ((ParamTable)super.host).rebuild();
      }

   }

   /**
    * Besides the base rate change, the host table gets the same rate, is marked changed and is
    * refreshed at once, without waiting for releaseAll.
    */
   @Override
   public void setRateAll(float rate) {
      super.setRateAll(rate);
      ParamTable table = (ParamTable)super.host;
      table.setRate(rate);
      table.markChanged(true);
      table.refresh();
   }

   /**
    * Invalidates the host table with true; applyAll uses invalidate(false) when flag 39 toggles.
    */
   public void enableEngine() {
      ((ParamTable)super.host).invalidate(true);
   }

   /**
    * Writes the patch into the host: flags first, then the mod matrix, params and key range. A
    * value of -2 is a placeholder taken from the host instead: flag 0, param 3, and, when
    * params[1] is -2, the linked flag and param indices listed by ParamTable. The placeholders are
    * overwritten in this.flags and this.params, so after one push params[3] = -2 holds whatever
    * host.getParam(3) returned.
    */
   public void pushToEngine() {
      ParamTable table = (ParamTable)super.host;
      if(this.flags[0] == -2) {
         this.flags[0] = super.host.getFlag(0);
      }

      // a param 1 of -2 means the linked params and flags are taken from the engine
      boolean linked = this.params[1] == -2;
      int[] linkedFlags;
      int linkedFlagCount;
      int i;
      int j;
      int param;
      if(linked) {
         linkedFlags = ParamTable.linkedFlagIndices;
         linkedFlagCount = linkedFlags.length;

         // Linked flags are read from the host before the write loop below, so that loop hands
         // those flags their own host values back.
         for(i = 0; i < linkedFlagCount; ++i) {
            j = linkedFlags[i];
            this.flags[j] = super.host.getFlag(j);
         }
      }

      for(i = 0; i < super.flagCount; ++i) {
         table.setFlag(i, this.flags[i]);
      }

      if(this.params[3] == -2) {
         this.params[3] = super.host.getParam(3);
      }

      int[] linkedParams;
      if(linked) {
         linkedParams = ParamTable.linkedParamIndices;
         i = linkedParams.length;

         for(j = 0; j < i; ++j) {
            param = linkedParams[j];
            this.params[param] = super.host.getParam(param);
         }
      }

      // The matrix is handed over by reference before the params are set.
      table.modMatrix = this.modMatrix;

      for(j = 0; j < super.paramCount; ++j) {
         table.setParam(j, this.params[j]);
      }

      table.setKeyRange(this.keyRange);
   }

   /**
    * Copies the host's flags and params into the patch's existing arrays element by element, and
    * takes the host's mod matrix and key range references. Null arrays stay null rather than being
    * created.
    */
   public void pullFromEngine() {
      ParamTable table = (ParamTable)super.host;
      if(this.flags != null) {
         for(int flag = 0; flag < super.flagCount; ++flag) {
            this.flags[flag] = table.getFlag(flag);
         }
      }

      this.modMatrix = table.modMatrix;
      if(this.params != null) {
         for(int param = 0; param < super.paramCount; ++param) {
            this.params[param] = table.getParam(param);
         }
      }

      this.keyRange = table.keyRange;
   }

   /** Sets param id back to the value resetParams gives it. */
   public void resetParam(int id) {
      byte[] current = this.params;
      // resetParams installs a new default array, while current still holds the old one. Only
      // entry id is copied across, e.g. id 1 becomes 85, and the old array is put back.
      resetParams();
      current[id] = this.params[id];
      this.params = current;
   }

   /**
    * Builds a new array of paramCount defaults; indices not listed stay 0. Replacing the array
    * rather than writing into the old one leaves any snapshot or clone that shares the old array
    * as it was.
    */
   public void resetParams() {
      this.params = new byte[super.paramCount];
      this.params[1] = 85;
      this.params[2] = 0;
      this.params[3] = -1;
      this.params[4] = 51;
      this.params[5] = 0;
      this.params[6] = 51;
      this.params[7] = 0;
      this.params[8] = 51;
      this.params[9] = 0;
      this.params[10] = 0;
      this.params[11] = 55;
      this.params[12] = 0;
      this.params[13] = 0;
      this.params[14] = 55;
      this.params[15] = 0;
      this.params[38] = 0;
      this.params[39] = 55;
      this.params[40] = 0;
      this.params[16] = 0;
      this.params[17] = 55;
      this.params[18] = 100;
      this.params[19] = 20;
      this.params[20] = 85;
      this.params[21] = 0;
      this.params[22] = 55;
      this.params[23] = 100;
      this.params[24] = 20;
      this.params[25] = 0;
      this.params[26] = 0;
      this.params[27] = 0;
      this.params[28] = 0;
      this.params[29] = 0;
      this.params[30] = -100;
      this.params[31] = 0;
      this.params[32] = 50;
      this.params[33] = 25;
      this.params[34] = 50;
      this.params[35] = 30;
      this.params[36] = 40;
      this.params[37] = 50;
      this.params[41] = 0;
      this.params[42] = 0;
      this.params[43] = 0;
      this.params[44] = 0;
      this.params[45] = 50;
      this.params[46] = 0;
      this.params[47] = 0;
      this.params[48] = 100;
      this.params[49] = 0;
      this.params[50] = 0;
      this.params[51] = 0;
      this.params[52] = 30;
      this.params[0] = 100;
      this.params[53] = 0;
      this.params[54] = 55;
      this.params[55] = 100;
      this.params[56] = 20;
      this.params[57] = 0;
      this.params[58] = 50;
      this.params[59] = 25;
      this.params[60] = 0;
      this.params[61] = 0;
   }

   public void shiftParams(int amount) {
      // Missing params get their defaults first, so there is always an array to shift.
      if(this.params == null) {
         this.resetParams();
      }

      for(int param = 0; param < super.paramCount; ++param) {
         // Every param is shifted by amount. Param 3 wraps above 2 to -1. Params 28 and 29 are kept
         // in 0..63, and the rest in 0..100. A value past its top is reflected to old minus amount:
         // 95 with amount = 10 gives 85. Below zero it is clamped to 0.
         byte value = (byte)(this.params[param] + amount);
         switch(param) {
         case 3:
            // Param 3 cycles through -1, 0, 1 and 2: with amount 1, a value of 2 becomes 3 and
            // wraps to -1.
            this.params[param] = value > 2?-1:value;
            break;
         case 28:
         case 29:
            if(value > 63) {
               value = (byte)(this.params[param] - amount);
            }

            if(value < 0) {
               value = 0;
            }

            this.params[param] = value;
            break;
         default:
            if(value > 100) {
               value = (byte)(this.params[param] - amount);
            }

            // The sum was cast to byte first, so a sum past 127 wraps negative and lands here: 100
            // with amount 50 gives (byte)150 = -106, which is stored as 0.
            if(value < 0) {
               value = 0;
            }

            this.params[param] = value;
            break;
         }
      }

   }

   /**
    * Builds a new array of flagCount defaults. Indices not listed stay 0, and flags 33 and 57
    * start at -1.
    */
   public void resetFlags() {
      this.flags = new byte[super.flagCount];
      this.flags[1] = 0;
      this.flags[2] = 0;
      this.flags[3] = 0;
      this.flags[4] = 5;
      this.flags[5] = 0;
      this.flags[6] = 0;
      this.flags[7] = 0;
      this.flags[8] = 0;
      this.flags[9] = 6;
      this.flags[10] = 0;
      this.flags[11] = 0;
      this.flags[12] = 0;
      this.flags[13] = 0;
      this.flags[14] = 4;
      this.flags[15] = 0;
      this.flags[16] = 0;
      this.flags[17] = 0;
      this.flags[18] = 0;
      this.flags[19] = 5;
      this.flags[20] = 0;
      this.flags[21] = 0;
      this.flags[22] = 0;
      this.flags[23] = 6;
      this.flags[46] = 0;
      this.flags[47] = 0;
      this.flags[48] = 0;
      this.flags[49] = 1;
      this.flags[24] = 0;
      this.flags[25] = 0;
      this.flags[26] = 0;
      this.flags[27] = 0;
      this.flags[28] = 0;
      this.flags[29] = 0;
      this.flags[30] = 0;
      this.flags[31] = 0;
      this.flags[32] = 0;
      this.flags[33] = -1;
      this.flags[34] = 0;
      this.flags[35] = 0;
      this.flags[36] = 0;
      this.flags[37] = 0;
      this.flags[50] = 0;
      this.flags[38] = 0;
      this.flags[39] = 0;
      this.flags[40] = 0;
      this.flags[41] = 1;
      this.flags[42] = 0;
      this.flags[43] = 0;
      this.flags[44] = 0;
      this.flags[45] = 0;
      this.flags[51] = 0;
      this.flags[52] = 0;
      this.flags[53] = 0;
      this.flags[54] = 0;
      this.flags[55] = 0;
      this.flags[65] = 0;
      this.flags[56] = 0;
      this.flags[57] = -1;
      this.flags[58] = 0;
      this.flags[59] = 0;
      this.flags[60] = 0;
      this.flags[61] = 0;
      this.flags[62] = 0;
      this.flags[63] = 0;
      this.flags[64] = 0;
   }

   /**
    * Advances each flag by amount and wraps it back to the start of its own range once it passes
    * the top. For example, flag 1 at 6 with amount 1 gives 7, which is stored as 0. The listed
    * cases check only the top of their range. Flags 56 and 65 are set to 0 whatever their value.
    */
   public void shiftFlags(int amount) {
      // Missing flags get their defaults first.
      if(this.flags == null) {
         this.resetFlags();
      }

      for(int flag = 0; flag < super.flagCount; ++flag) {
         byte value = (byte)(this.flags[flag] + amount);
         switch(flag) {
         case 1:
         case 6:
         case 11:
            this.flags[flag] = value > 6?0:value;
            break;
         case 2:
         case 5:
         case 7:
         case 10:
         case 12:
         case 15:
         case 18:
         case 22:
         case 24:
         case 27:
         case 30:
         case 34:
         case 36:
         case 37:
         case 39:
         case 42:
         case 44:
         case 45:
         case 48:
         case 50:
         case 51:
         case 52:
         case 53:
         case 54:
         case 55:
         case 59:
         case 60:
         case 62:
            this.flags[flag] = value > 1?0:value;
            break;
         case 3:
         case 8:
         case 13:
            this.flags[flag] = value > 2?0:value;
            break;
         case 4:
         case 9:
         case 14:
         case 19:
         case 23:
         case 49:
            // These flags advance by amount from their current value, wrapping to 1 above 16.
            this.flags[flag] = value > 16?1:value;
            break;
         case 16:
         case 20:
         case 46:
            this.flags[flag] = value > 2?0:value;
            break;
         case 17:
         case 21:
         case 47:
            this.flags[flag] = value > 2?0:value;
            break;
         case 25:
         case 61:
            this.flags[flag] = value > 2?0:value;
            break;
         case 26:
         case 29:
            this.flags[flag] = value > 5?0:value;
            break;
         case 28:
         case 31:
            this.flags[flag] = value > 4?0:value;
            break;
         case 32:
            this.flags[flag] = value > 2?0:value;
            break;
         case 33:
            // Flag 33 wraps to -1, its reset value, once it passes 6.
            this.flags[flag] = value > 6?-1:value;
            break;
         case 35:
         case 58:
            this.flags[flag] = value > 8?0:value;
            break;
         case 38:
            this.flags[flag] = value > 2?0:value;
            break;
         case 40:
            this.flags[flag] = value > 3?0:value;
            break;
         case 41:
            // Flag 41 wraps to 1, not 0, once it passes 4.
            this.flags[flag] = value > 4?1:value;
            break;
         case 43:
            this.flags[flag] = value > 2?0:value;
            break;
         case 56:
         case 65:
            this.flags[flag] = 0;
            break;
         case 57:
            this.flags[flag] = value > 2?0:value;
            break;
         // Flags 0, 63 and 64 reach this branch and are kept in 0..100 the same way as params.
         default:
            if(value > 100) {
               value = (byte)(this.flags[flag] - amount);
            }

            if(value < 0) {
               value = 0;
            }

            this.flags[flag] = value;
            break;
         }
      }

   }

   /**
    * Unbinds every live lane of the pool but leaves it in the pool; null entries below size are
    * skipped.
    */
   private void refreshPool(Callback pool) {
      Lane[] lanes = (Lane[])pool.items;
      int count = pool.size;

      for(int i = 0; i < count; ++i) {
         Lane lane = lanes[i];
         if(lane != null) {
            lane.unbind();
         }
      }

   }

   /**
    * Unbinds the lanes of voicePools[pool] when the pools exist.
    */
   private void refreshPoolAt(Callback[] pools, int pool) {
      if(this.voicePools != null) {
         this.refreshPool(this.voicePools[pool]);
      }

   }

   /**
    * Unbinds the lanes in every pool of the given array, or does nothing for null; clearSaved
    * passes savedRoutes here.
    */
   private void refreshAllPools(Callback[] var1) {
      if(var1 != null) {
         Callback[] var4 = var1;
         int var2 = var1.length;

         for(int var3 = 0; var3 < var2; ++var3) {
            Callback var5 = var4[var3];
            this.refreshPool(var5);
         }

      }
   }

   void refreshSelected(int pool) {
      this.refreshPoolAt(this.voicePools, pool);
   }

   public void refreshAllVoices() {
      this.refreshAllPools(this.voicePools);
   }

   /**
    * Pulls the host values first, so the snapshot records what the host currently holds. It then
    * keeps references to the arrays, names and the pool array itself. copyState afterwards
    * installs cloned arrays and, with refresh false, new pools, so the referenced ones stay as
    * they were.
    */
   private void saveState() {
      this.pullFromEngine();
      this.savedParams = this.params;
      this.savedFlags = this.flags;
      this.savedSelectedKeys = this.keyRange;
      this.savedModMatrix = this.modMatrix;
      this.savedName = this.presetName;
      this.savedLabel = this.presetCode;
      this.savedRoutes = this.voicePools;
   }

   /**
    * Returns false and changes nothing when there is no snapshot. Otherwise the current lanes are
    * stopped and unbound before the saved pools replace them. clearSaved(false) then drops the
    * references without unbinding the saved lanes, which are now live.
    */
   private boolean restoreState() {
      boolean restored = false;
      if(this.savedParams != null) {
         this.params = this.savedParams;
         this.flags = this.savedFlags;
         this.keyRange = this.savedSelectedKeys;
         this.modMatrix = this.savedModMatrix;
         this.presetName = this.savedName;
         this.presetCode = this.savedLabel;
         this.stopAllPools();
         this.refreshAllVoices();
         this.voicePools = this.savedRoutes;
         this.clearSaved(false);
         restored = true;
      }

      return restored;
   }

   /**
    * Reapplies and resends only when a snapshot was actually restored.
    */
   public void restoreSaved(int track) {
      if(this.restoreState()) {
         this.applyAll();
         this.sendAllParams(track);
      }

   }

   public void beginCopy(GridPatch source, int track) {
      boolean refresh = false;
      boolean snapshotTaken = false;
      if(this.savedParams == null) {
         this.saveState();
         snapshotTaken = true;
      }

      // refresh is always false here, so the argument is the negation of snapshotTaken. The first
      // copy takes a snapshot and passes false: copyState swaps in new pools and the current lanes
      // stay bound inside savedRoutes. A later copy, with the snapshot already held, passes true
      // and unbinds the previous copy's lanes before their pools are cleared.
      this.copyState(source, true, !snapshotTaken?true:refresh, track);
   }

   /**
    * Drops the snapshot. With discard the saved lanes are unbound first, because nothing reaches
    * them afterwards; restoreState passes false because those lanes have just become the live
    * pools.
    */
   public void clearSaved(boolean discard) {
      this.savedParams = null;
      this.savedFlags = null;
      this.savedSelectedKeys = null;
      this.savedModMatrix = null;
      this.savedName = null;
      this.savedLabel = null;
      if(discard) {
         this.refreshAllPools(this.savedRoutes);
      }

      this.savedRoutes = null;
   }

   /**
    * Makes this patch a copy of source, or of the defaults when source is null. params and flags
    * are cloned while keyRange and modMatrix are shared. Each source lane is recreated in the same
    * pool index, bound to its presetSource and filled with copyFrom. refresh chooses between
    * unbinding and clearing the current pools, or leaving them untouched and building new ones.
    * apply pushes and sends the result for track.
    */
   public void copyState(GridPatch source, boolean apply, boolean refresh, int track) {
      if(source == null) {
         // In the null case the defaults are applied and sent before the old lanes are stopped.
         this.resetState(apply, track);
         this.stopAllPools();
         if(refresh) {
            this.refreshAllVoices();
         } else {
            this.voicePools = null;
         }

         this.initPools();
      } else {
         if(source.params != null) {
            this.params = source.params.clone();
         } else {
            this.resetParams();
         }

         if(source.flags != null) {
            this.flags = source.flags.clone();
         } else {
            this.resetFlags();
         }

         if(source.keyRange != null) {
            this.keyRange = source.keyRange;
         } else {
            this.keyRange = ParamTable.defaultKeyRange;
         }

         if(source.modMatrix != null) {
            this.modMatrix = source.modMatrix;
         } else {
            this.modMatrix = ParamTable.createModMatrix();
         }

         this.presetName = source.presetName;
         this.presetCode = source.presetCode;
         this.stopAllPools();
         if(refresh) {
            this.refreshAllVoices();
         } else {
            this.voicePools = null;
         }

         this.initPools();
         // Source pool indexes are reused as they are, so the source must not have more pools than
         // this patch.
         int poolCount = source.voicePools.length;

         for(int pool = 0; pool < poolCount; ++pool) {
            Callback sourcePool = source.voicePools[pool];
            Lane[] lanes = (Lane[])sourcePool.items;
            int laneCount = sourcePool.size;

            for(int i = 0; i < laneCount; ++i) {
               Lane lane = lanes[i];
               Lane copy = this.createVoice(pool);
               copy.bindSource(lane.presetSource);
               copy.copyFrom(lane);
            }
         }

         if(apply) {
            this.applyAll();
            this.sendAllParams(track);
         }
      }

   }

   /**
    * Installs default params and flags; keyRange, modMatrix, the names and the voices are left
    * alone.
    */
   public void resetState(boolean apply, int track) {
      this.resetParams();
      this.resetFlags();
      if(apply) {
         this.applyAll();
         this.sendAllParams(track);
      }

   }

   /**
    * Pushes the patch to the host and updates only the parts of the table whose inputs changed.
    * Missing pieces get defaults and every lane is restarted. After the push the new values are
    * compared with the host's previous ones. rebuild runs only when flag 39 is on and the global
    * value, flag 42 or flag 39 itself changed; updateUnit runs for each unit whose flags or unit
    * value changed.
    */
   @Override
   public void applyAll() {
      super.applyAll();
      ParamTable table = (ParamTable)super.host;
      // engine state before the push, to see which parts must be rebuilt afterwards
      boolean oldFlag39 = table.getFlag(39) == 1;
      boolean oldFlag42 = table.getFlag(42) == 1;
      float oldGlobal = table.getGlobalValue();
      boolean oldFlag5 = table.getFlag(5) == 1;
      boolean oldFlag3 = table.getFlag(3) == 1;
      float oldUnit0 = table.getUnitValue(0);
      boolean oldFlag10 = table.getFlag(10) == 1;
      boolean oldFlag8 = table.getFlag(8) == 1;
      float oldUnit1 = table.getUnitValue(1);
      boolean oldFlag15 = table.getFlag(15) == 1;
      boolean oldFlag13 = table.getFlag(13) == 1;
      float oldUnit2 = table.getUnitValue(2);
      if(this.params == null) {
         this.resetParams();
      }

      if(this.flags == null) {
         this.resetFlags();
      }

      if(this.keyRange == null) {
         this.keyRange = ParamTable.defaultKeyRange;
      }

      if(this.modMatrix == null) {
         this.modMatrix = ParamTable.createModMatrix();
      }

      this.reloadVoices();
      // Flag 39 is compared before the push, so the invalidate on a toggle happens while the host
      // still holds the old values.
      boolean flag39 = this.flags[39] == 1;
      if(flag39 != oldFlag39) {
         ((ParamTable)super.host).invalidate(false);
      }

      this.pushToEngine();
      boolean flag42 = this.flags[42] == 1;
      // New flag states come from this.flags, which pushToEngine has just written, while the
      // global and unit values are read back from the host after the push.
      float global = table.getGlobalValue();
      boolean flag5 = this.flags[5] == 1;
      boolean flag3 = this.flags[3] == 1;
      float unit0 = table.getUnitValue(0);
      boolean flag10 = this.flags[10] == 1;
      boolean flag8 = this.flags[8] == 1;
      float unit1 = table.getUnitValue(1);
      boolean flag15 = this.flags[15] == 1;
      boolean flag13 = this.flags[13] == 1;
      float unit2 = table.getUnitValue(2);
      // For example, flag 39 turning from 0 to 1 always rebuilds, and with flag 39 off no rebuild
      // happens whatever else changed.
      if(flag39 && (global != oldGlobal || flag42 != oldFlag42 || !oldFlag39)) {
         table.rebuild();
      }

      // Unit 0 is updated when flag 5, flag 3 or its unit value changed; units 1 and 2 follow the
      // same rule with flags 10 and 8, and 15 and 13.
      if(flag5 != oldFlag5 || flag3 != oldFlag3 || unit0 != oldUnit0) {
         table.updateUnit(0);
      }

      if(flag10 != oldFlag10 || flag8 != oldFlag8 || unit1 != oldUnit1) {
         table.updateUnit(1);
      }

      if(flag15 != oldFlag15 || flag13 != oldFlag13 || unit2 != oldUnit2) {
         table.updateUnit(2);
      }

   }

   /**
    * Calls startPlayback on every live lane of every pool; applyAll runs it before pushing to the
    * host.
    */
   public void reloadVoices() {
      Callback[] var1 = this.voicePools;
      int var2 = var1.length;

      for(int var3 = 0; var3 < var2; ++var3) {
         Callback var4 = var1[var3];
         Lane[] var5 = (Lane[])var4.items;
         int var6 = var4.size;

         for(int var7 = 0; var7 < var6; ++var7) {
            var5[var7].startPlayback();
         }
      }

   }

   /**
    * After the base load, a held snapshot is put back as it is; otherwise the lanes are stopped
    * and the patch takes its values from the host. Neither path pushes to the host or sends
    * params.
    */
   @Override
   public void loadAll() {
      super.loadAll();
      if(!this.restoreState()) {
         this.stopAllPools();
         this.pullFromEngine();
      }

   }

   /**
    * Stops every live lane but keeps it bound and in its pool.
    */
   private void stopPool(Callback pool) {
      Lane[] lanes = (Lane[])pool.items;
      int count = pool.size;

      for(int i = 0; i < count; ++i) {
         lanes[i].stopPlayback();
      }

   }

   void stopVoiceSet(int pool) {
      this.stopPool(this.voicePools[pool]);
   }

   /**
    * Stops the lanes in every pool; voicePools must not be null here.
    */
   public void stopAllPools() {
      Callback[] pools = this.voicePools;
      int count = pools.length;

      for(int i = 0; i < count; ++i) {
         Callback pool = pools[i];
         this.stopPool(pool);
      }

   }

   /**
    * While pending, the label is MIDI between thin spaces whatever the name is; otherwise it is
    * the preset name, or - when none is set.
    */
   @Override
   public String getDisplayName() {
      return this.pending?"[\u2009MIDI\u2009]":(this.presetName != null && this.presetName.length() > 0?this.presetName:"-");
   }

   /** The name shown when no custom label is set (the rename dialog's hint). */
   public String getDefaultName() {
      return getDisplayName();
   }

   /**
    * Same name rule as getDisplayName, but pending is ignored.
    */
   public String getPresetName() {
      return this.presetName != null && this.presetName.length() > 0?this.presetName:"-";
   }

   /**
    * Writes each param value computed for the cell into the host and sends it for the track with
    * its row and step. A -128 from computeTrackValue is skipped. The length of the cell's data
    * decides how many params are tried. Each channel then applies its own step params.
    */
   void sendNoteParams(int row, int step, int phrase, int channel, int track) {
      int length = this.grid[row][step].data.length;

      for(int param = 0; param < length; ++param) {
         byte value = this.computeTrackValue(param, row, step, phrase, channel);
         if(value != -128) {
            super.host.setParam(param, value);
            AudioEngine.paramSender.sendParam(track, param, value, row, step, false);
         }
      }

      int channelCount = this.channels.length;

      for(int i = 0; i < channelCount; ++i) {
         this.channels[i].applyStepParams(row, step, phrase, channel, i, track);
      }

   }

   /**
    * Sends the full state with row and step both -1.
    */
   public void sendAllParams(int track) {
      this.sendParamsTo(-1, -1, track);
   }

   /**
    * Sends every host param and flag, not the patch arrays, so patch edits reach the sender only
    * after pushToEngine. Three channel events then carry ready, locked and synced as 1 or 0, and
    * finally each channel sends its own params. Every send here passes true as its last argument,
    * where sendNoteParams passes false.
    */
   void sendParamsTo(int row, int step, int track) {
      Curve curve = super.host;
      ParamSender sender = AudioEngine.paramSender;

      int i;
      for(i = 0; i < super.paramCount; ++i) {
         sender.sendParam(track, i, curve.getParam(i), row, step, true);
      }

      for(i = 0; i < super.flagCount; ++i) {
         sender.sendFlag(track, i, curve.getFlag(i), row, step, true);
      }

      sender.sendChannelEvent(track, 90, (byte)(this.ready?1:0), row, step, true);
      sender.sendChannelEvent(track, 92, (byte)(this.locked?1:0), row, step, true);
      sender.sendChannelEvent(track, 91, (byte)(this.synced?1:0), row, step, true);
      int channelCount = this.channels.length;

      for(i = 0; i < channelCount; ++i) {
         this.channels[i].sendParams(row, step, i, track);
      }

   }

   /**
    * Plays one grid cell for a track. With restartPool the held notes are counted down and
    * released. If play is set, the cell's notes are then started, its param data is sent and
    * queued, and every channel plays its step. Events reach dispatcher.eventQueue only when the
    * event pool yields one; the paramSender calls do not depend on that.
    */
   void triggerNote(NoteDispatcher dispatcher, int row, int step, boolean play, boolean restartPool, int stepFrames, boolean showNotes, int track, boolean midi) {
      if(restartPool) {
         super.eventPool.reset();
      } else {
         super.eventPool.rewind();
      }

      // Out-of-range row or column returns silently, after the event pool has already been
      // reset or rewound.
      if(row >= 0 && row < this.grid.length) {
         Track[] rowTracks = this.grid[row];
         if(rowTracks != null) {
            if(step >= 0 && step < rowTracks.length) {
               Track cell = rowTracks[step];
               PendingNotes held = ((ParamTable)super.host).pendingNotes;
               int n;
               ParamEvent event;
               if(restartPool) {
                  // with monophony a step that plays a note first ends the notes still held
                  for(n = 0; ParamSender.monophony && play && cell.count > 0 && n < held.size; ++n)
                     held.remaining[n] = 1;
                  // count down held notes and release the ones that have expired
                  for(n = 0; n < held.size; ++n) {
                     // After held.remove(n) the while tests index n again, so a note that remove
                     // leaves at that index is counted down in the same pass. An expired note is
                     // released as a type 2 event from obtainSingleNote.
                     while(n < held.size && --held.remaining[n] == 0) {
                        event = this.obtainSingleNote(held.notes[n]);
                        if(showNotes) {
                           AudioEngine.paramSender.showNote(held.notes[n], false, false);
                        }

                        AudioEngine.paramSender.sendNoteOff(track, (int)held.notes[n], row, step, midi);
                        if(event != null) {
                           // The release event's extra is derived by randomizedAmount from the
                           // value stored with the held note and from stepFrames.
                           event.extra = this.randomizedAmount(held.values[n], stepFrames);
                           dispatcher.eventQueue.add(event);
                        }

                        held.remove(n);
                     }
                  }
               }

               if(play) {
                  // Steps are played only if velocities exists. MIDI note-ons go out even when the
                  // event pool returns null.
                  int noteCount = cell.count;
                  // With monophony only the cell's first note is played.
                  if(ParamSender.monophony && noteCount > 1)
                     noteCount = 1;
                  if(noteCount > 0) {
                     short[] durations = cell.durations;
                     byte[] notes = cell.notes;
                     byte[] velocities = cell.velocities;
                     byte[] modulations = cell.modulations;
                     if(velocities != null) {
                        for(int i = 0; i < noteCount; ++i) {
                           // obtainNote gives null while the patch is pending, so no event is
                           // queued then, yet the note-on is still sent.
                           event = this.obtainNote(notes[i], velocities[i]);
                           if(showNotes) {
                              AudioEngine.paramSender.showNote(notes[i], true, false);
                           }

                           AudioEngine.paramSender.sendNoteOn(track, (int)notes[i], (int)velocities[i], row, step, midi);
                           if(event != null) {
                              event.extra = this.randomizedAmount(modulations[i], stepFrames);
                              dispatcher.eventQueue.add(event);
                           }

                           // Each played note is recorded as held, with its duration and
                           // modulation, so a later restartPool trigger can count it down and send
                           // its note-off.
                           held.add(notes[i], durations[i], modulations[i]);
                        }
                     }
                  }
               }

               // n is reused as the data length. Every value other than -128 is sent and queued as
               // a type 3 event carrying the param index and the value.
               n = cell.data.length;

               for(int param = 0; param < n; ++param) {
                  byte value = cell.data[param];
                  if(value != -128) {
                     AudioEngine.paramSender.sendParam(track, param, value, row, step, midi);
                     ParamEvent paramEvent = (ParamEvent)super.eventPool.obtain();
                     if(paramEvent != null) {
                        paramEvent.type = 3;
                        paramEvent.paramIndex = param;
                        paramEvent.value = value;
                        paramEvent.track = super.host.id;
                        dispatcher.eventQueue.add(paramEvent);
                     }
                  }
               }

               int channelCount = this.channels.length;

               // n is reused once more as the channel index.
               for(n = 0; n < channelCount; ++n) {
                  this.channels[n].playStep(dispatcher, row, step, restartPool, n, track, midi);
               }

            }
         }
      }
   }

   /**
    * Builds a single note event outside the grid. A NoSuchElementException from the event pool is
    * caught and gives null, as does a pending patch. A returned event has extra 0, with no
    * randomized amount.
    */
   public ParamEvent startNote(byte note, byte velocity, boolean restartPool) {
      if(restartPool) {
         super.eventPool.reset();
      }

      ParamEvent event = null;

      try {
         event = this.obtainNote(note, velocity);
      } catch (NoSuchElementException e) {
         ;
      }

      if(event != null) {
         event.extra = 0;
      }

      return event;
   }

   /**
    * Returns null while pending or when the pool yields nothing; otherwise a type 1 event with the
    * note, the velocity and the host id.
    */
   protected ParamEvent obtainNote(byte note, byte velocity) {
      ParamEvent event = null;
      if(!this.pending) {
         event = (ParamEvent)super.eventPool.obtain();
         if(event != null) {
            event.type = 1;
            event.value = note;
            event.secondaryValue = velocity;
            event.track = super.host.id;
         }
      }

      return event;
   }

   /**
    * Same as startNote, but for a type 2 event that carries only the note.
    */
   public ParamEvent startSingleNote(byte note, boolean restartPool) {
      if(restartPool) {
         super.eventPool.reset();
      }

      ParamEvent event = null;

      try {
         event = this.obtainSingleNote(note);
      } catch (NoSuchElementException e) {
         ;
      }

      if(event != null) {
         event.extra = 0;
      }

      return event;
   }

   /**
    * Unlike obtainNote it does not check pending, so held notes still produce release events while
    * the patch is pending.
    */
   protected ParamEvent obtainSingleNote(byte note) {
      ParamEvent event = (ParamEvent)super.eventPool.obtain();
      if(event != null) {
         event.type = 2;
         event.value = note;
         event.track = super.host.id;
      }

      return event;
   }

   /**
    * Highest note among the steps of the first rows × steps cells, or among the marked ones only;
    * -128 when nothing qualifies. Notes 40 and 52 give 52.
    */
   public byte maxParam(int rows, int steps, boolean markedOnly) {
      byte max = -128;

      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];

            for(int i = 0; i < cell.count; ++i) {
               if(!markedOnly || cell.marks[i]) {
                  byte note = cell.notes[i];
                  if(max == -128 || note > max) {
                     max = note;
                  }
               }
            }
         }
      }

      return max;
   }

   /**
    * Adds semitones to every selected note. The sum is cast to byte with no range check, so 120
    * plus 10 stores -126.
    */
   public void addToParams(int rows, int steps, boolean markedOnly, int semitones) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];

            for(int i = 0; i < cell.count; ++i) {
               if(!markedOnly || cell.marks[i]) {
                  int index = i;
                  cell.notes[i] = (byte)(cell.notes[index] + semitones);
               }
            }
         }
      }

   }

   // moves every (marked) step of the source track into the target track, one at a time
   private static void moveNotes(Track source, Track target, boolean markedOnly) {

      // After each move the scan starts again from index 0, because removeStep changes the indices
      // of the steps after it. The loop ends when a full pass moves nothing, and replayHistory
      // then runs once on the source.
      boolean moved;
      do {
         moved = false;

         for(int i = 0; i < source.count; ++i) {
            if(!markedOnly || source.marks[i]) {
               target.addStepFull(source.durations[i], source.notes[i], source.velocities[i], source.modulations[i], true, true);
               source.removeStep(i);
               moved = true;
               break;
            }
         }
      } while(moved);

      source.replayHistory();
   }

   private static void clearNotes(Track track, boolean markedOnly) {

      boolean removed;
      do {
         removed = false;

         // Unlike moveNotes, this pass does not restart after a removal, so whatever step
         // removeStep leaves at index i is not checked in this pass. The outer loop repeats until
         // a pass removes nothing.
         for(int i = 0; i < track.count; ++i) {
            if(!markedOnly || track.marks[i]) {
               track.removeStep(i);
               removed = true;
            }
         }
      } while(removed);

      track.replayHistory();
   }

   /**
    * Clears the first steps cells of one row.
    */
   private static void clearNotesRange(Track[] tracks, int steps, boolean markedOnly) {
      for(int step = 0; step < steps; ++step) {
         clearNotes(tracks[step], markedOnly);
      }

   }

   /**
    * Calls clearAll on every cell of the region.
    */
   public void finishAll(int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            this.grid[row][step].clearAll();
         }
      }

   }

   public void shiftNotesBackward(int rows, int steps, boolean markedOnly) {
      Track saved = null;

      // Rotates by one cell toward higher indices across the row-major grid. The last cell is
      // saved and cleared first, each earlier cell moves into the next, and the saved copy lands
      // in [0][0]. rows and steps must both be at least 1.
      for(int row = rows - 1; row >= 0; --row) {
         for(int step = steps - 1; step >= 0; --step) {
            if(saved == null) {
               // The copy is taken before clearing, so the last cell's notes survive until they
               // are moved into [0][0]. With markedOnly, unmarked steps stay where they are, those
               // of the last cell included, because moving from the copy also takes only marked
               // steps.
               saved = this.grid[row][step].copy();
               clearNotes(this.grid[row][step], markedOnly);
            } else if(step < steps - 1) {
               moveNotes(this.grid[row][step], this.grid[row][step + 1], markedOnly);
            } else {
               // A row's last cell moves into the first cell of the next row.
               moveNotes(this.grid[row][step], this.grid[row + 1][0], markedOnly);
            }
         }
      }

      moveNotes(saved, this.grid[0][0], markedOnly);
   }

   /**
    * Rotates whole rows one place toward higher indices: each row's cells move into the same steps
    * of the next row. The last row, saved through cloneLanes and cleared first, ends up in row 0.
    * rows must be at least 1.
    */
   public void shiftColumnsBackward(int rows, int steps, boolean markedOnly) {
      Track[] saved = null;

      for(int row = rows - 1; row >= 0; --row) {
         if(saved == null) {
            saved = cloneLanes(this.grid[row], steps);
            clearNotesRange(this.grid[row], steps, markedOnly);
         } else {
            for(int step = 0; step < steps; ++step) {
               moveNotes(this.grid[row][step], this.grid[row + 1][step], markedOnly);
            }
         }
      }

      for(int step = 0; step < steps; ++step) {
         moveNotes(saved[step], this.grid[0][step], markedOnly);
      }

   }

   /**
    * Lowest selected note, or -128 when none; notes 40 and 52 give 40. normalizeParams pairs it
    * with maxParam.
    */
   public byte minParam(int rows, int steps, boolean markedOnly) {
      byte min = -128;

      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];

            for(int i = 0; i < cell.count; ++i) {
               if(!markedOnly || cell.marks[i]) {
                  byte note = cell.notes[i];
                  if(min == -128 || note < min) {
                     min = note;
                  }
               }
            }
         }
      }

      return min;
   }

   /**
    * Subtracts semitones from every selected note, wrapping through the byte cast as addToParams
    * does: -120 minus 10 stores 126.
    */
   public void subtractFromParams(int rows, int steps, boolean markedOnly, int semitones) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];

            for(int i = 0; i < cell.count; ++i) {
               if(!markedOnly || cell.marks[i]) {
                  int index = i;
                  cell.notes[i] = (byte)(cell.notes[index] - semitones);
               }
            }
         }
      }

   }

   /**
    * Reverse of shiftNotesBackward: every cell moves one place toward lower indices, a row's first
    * cell going into the previous row's last cell. The saved [0][0] lands in [rows-1][steps-1].
    */
   public void shiftNotesForward(int rows, int steps, boolean markedOnly) {
      Track saved = null;

      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            if(saved == null) {
               saved = this.grid[row][step].copy();
               clearNotes(this.grid[row][step], markedOnly);
            } else if(step > 0) {
               moveNotes(this.grid[row][step], this.grid[row][step - 1], markedOnly);
            } else {
               moveNotes(this.grid[row][step], this.grid[row - 1][steps - 1], markedOnly);
            }
         }
      }

      moveNotes(saved, this.grid[rows - 1][steps - 1], markedOnly);
   }

   /**
    * Rotates whole rows toward lower indices, with row 0 going to the last row.
    */
   public void shiftColumnsForward(int rows, int steps, boolean markedOnly) {
      Track[] saved = null;

      for(int row = 0; row < rows; ++row) {
         if(saved == null) {
            saved = cloneLanes(this.grid[row], steps);
            clearNotesRange(this.grid[row], steps, markedOnly);
         } else {
            for(int step = 0; step < steps; ++step) {
               moveNotes(this.grid[row][step], this.grid[row - 1][step], markedOnly);
            }
         }
      }

      for(int step = 0; step < steps; ++step) {
         moveNotes(saved[step], this.grid[rows - 1][step], markedOnly);
      }

   }

   public void randomizeNotes(int rows, int steps, int octave, boolean pageOnly, int page, boolean[] pages) {
      // With pageOnly set, only row page is randomized and then copied to the other pages;
      // otherwise pages 0..rows-1 are.
      int count = pageOnly?1:rows;
      int first = pageOnly?page:0;

      for(int row = first; row < first + count; ++row) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];
            cell.releaseArrays();
            // Durations are drawn from 1 to 4, and the modulation is always 0.
            if(this.random.nextBoolean()) {
               // Each cell is emptied first, then gets one step on a coin flip. Notes span 12
               // values from (octave+1)*12, so octave = 3 gives 48..59. Velocities span 60..120.
               cell.addStep((short)(this.random.nextInt(4) + 1), (byte)(this.random.nextInt(12) + (octave + 1) * 12), (byte)(this.random.nextInt(61) + 60), (byte)0);
            }
         }
      }

      if(pageOnly) {
         this.copyPageToOthers(page, rows, -1, pages);
      }

   }

   public boolean mutateValues(int rows, int steps, int amount) {
      boolean hasSteps = false;

      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];
            byte[] velocities = cell.velocities;
            int count = cell.count;
            // Returns true if any cell holds a step, even if no velocity changed.
            if(count > 0) {
               hasSteps = true;
            }

            for(int i = 0; i < count; ++i) {
               byte velocity = velocities[i];
               // amount must be at least 0, because nextInt needs a positive bound.
               int delta = this.random.nextInt(amount * 2 + 1) - amount;
               // At the limits a push outward is turned back and halved. Velocity 127 with delta 6
               // becomes 127 - 3 = 124, and velocity 1 with delta -5 becomes 1 + 2 = 3. The result
               // is then clamped to 1..127.
               if(velocity == 127 && delta > 0 || velocity == 1 && delta < 0) {
                  delta = -delta / 2;
               }

               int value = delta + velocity;
               if(value > 127) {
                  value = 127;
               } else if(value < 1) {
                  value = 1;
               }

               velocities[i] = (byte)value;
            }
         }
      }

      return hasSteps;
   }

   /**
    * Reverses the order of the first rows × steps cells taken as one sequence, so cell [r][s]
    * swaps contents with [rows-1-r][steps-1-s]. Only count and the duration, note, velocity,
    * modulation and mark arrays are exchanged; cell.data stays in place.
    */
   public void mirrorNotes(int rows, int steps) {
      int row = 0;

      for(int mirrorRow = rows - 1; row <= mirrorRow; --mirrorRow) {
         int mirrorStep = steps - 1;

         // On the middle row the scan stops where step meets mirrorStep, so no pair is swapped
         // twice. With rows 3 and steps 2, row 0 swaps with row 2 cell by cell, then [1][0] swaps
         // with [1][1] and the loop ends.
         for(int step = 0; step < steps && (mirrorRow != row || step < mirrorStep); ++step) {
            Track cell = this.grid[row][step];
            Track mirror = this.grid[mirrorRow][mirrorStep];
            int count = cell.count;
            short[] durations = cell.durations;
            byte[] notes = cell.notes;
            byte[] velocities = cell.velocities;
            byte[] modulations = cell.modulations;
            boolean[] marks = cell.marks;
            cell.count = mirror.count;
            mirror.count = count;
            cell.durations = mirror.durations;
            mirror.durations = durations;
            cell.notes = mirror.notes;
            mirror.notes = notes;
            cell.velocities = mirror.velocities;
            mirror.velocities = velocities;
            cell.modulations = mirror.modulations;
            mirror.modulations = modulations;
            cell.marks = mirror.marks;
            mirror.marks = marks;
            --mirrorStep;
         }

         ++row;
      }

   }

   public void normalizeParams(int rows, int steps, boolean markedOnly) {
      // Both extremes come from the same selection that is then rewritten.
      byte max = this.maxParam(rows, steps, markedOnly);
      byte min = this.minParam(rows, steps, markedOnly);
      if(max != min) {
         for(int row = 0; row < rows; ++row) {
            for(int step = 0; step < steps; ++step) {
               Track cell = this.grid[row][step];
               int count = cell.count;
               byte[] notes = cell.notes;
               boolean[] marks = cell.marks;

               for(int i = 0; i < count; ++i) {
                  if(!markedOnly || marks[i]) {
                     // Mirrors each note inside the [min, max] range: with min 10 and max 50, 20
                     // becomes 40. Nothing changes when min equals max, which includes the no-step
                     // case where both are -128.
                     notes[i] = (byte)(max - notes[i] + min);
                  }
               }
            }
         }
      }

   }

   public void setFirstAttribute(int delta, int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            // Argument order differs from the other grid methods: delta comes first, then rows
            // and steps.
            this.grid[row][step].shiftVelocities(delta);
         }
      }

   }

   /**
    * Each cell shifts its durations by delta, with the same argument order as setFirstAttribute.
    */
   public void setSecondAttribute(int delta, int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            this.grid[row][step].shiftDurations(delta);
         }
      }

   }

   /**
    * Each cell shifts its modulations by delta, with the same argument order as setFirstAttribute.
    */
   public void setThirdAttribute(int delta, int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            this.grid[row][step].shiftModulations(delta);
         }
      }

   }

   public byte firstParamAt(int row, int rows, int steps) {
      byte none = -128;
      // Returns the note of the first step in the first non-empty cell of the given row, or -128 if
      // the row is past rows-1 or empty.
      if(row <= rows - 1) {
         for(int step = 0; step < steps; ++step) {
            Track cell = this.grid[row][step];
            if(cell.count > 0) {
               return cell.notes[0];
            }
         }
      }

      return none;
   }

   @Override
   public boolean hasActiveIn(int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            if(this.grid[row][step].count > 0) {
               return true;
            }
         }
      }

      return false;
   }

   public boolean hasMarkedNote(int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            // Counts marked steps only; hasActiveIn counts any step.
            if(this.grid[row][step].hasMarked()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Clears the marks of every cell in the region.
    */
   public void clearMarks(int rows, int steps) {
      for(int row = 0; row < rows; ++row) {
         for(int step = 0; step < steps; ++step) {
            this.grid[row][step].clearMarks();
         }
      }

   }

   // searches backwards from the given position, wrapping to the last page, for the step holding the note
   public int toggleNoteMark(byte note, int row, int step, int rows, int steps) {
      // Scans backward from (row, step), first through the earlier steps of that row and then
      // through earlier rows, wrapping from row 0 to rows-1. The starting cell is checked first,
      // and reaching it again ends the search with -1. A note found in the starting cell has
      // missed 0, so any positive duration toggles its mark.
      int result = 0;
      int notFound = -1;
      Track[][] cells = this.grid;
      int scanRow = row;
      boolean firstPass = true;
      int missed = 0;

      while(true) {
         // Wraps from before row 0 to the last row.
         if(scanRow < 0) {
            scanRow = rows - 1;
         }

         // Only the first pass over the starting row begins at step; other rows, and the starting
         // row on the way back round, begin at steps-1.
         for(int scanStep = scanRow == row && firstPass?step:steps - 1; scanStep >= 0; --scanStep) {
            if(scanRow == row && scanStep == step) {
               if(!firstPass) {
                  return notFound;
               }

               firstPass = false;
            }

            int index = cells[scanRow][scanStep].findStep(note);
            if(index == -1) {
               ++missed;
            } else {
               // missed counts the cells passed that lack the note. The mark is toggled only if the
               // step's duration exceeds that count: found 2 cells back, a value of 3 toggles
               // and a value of 2 gives -1. The result is 1 only when toggleMark returns true,
               // otherwise 0.
               if(cells[scanRow][scanStep].durations[index] > missed) {
                  if(cells[scanRow][scanStep].toggleMark(index)) {
                     result = 1;
                  }
               } else {
                  result = -1;
               }

               return result;
            }
         }

         --scanRow;
      }
   }
}
