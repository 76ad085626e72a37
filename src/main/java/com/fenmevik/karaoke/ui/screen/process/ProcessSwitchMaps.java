/*
 * Builds three int tables once, when the class is first loaded: one for ExportMode, one for
 * AudioCodec and one for ExportStage. Each table is sized to its enum and indexed by a constant's
 * ordinal. The listed constants get case numbers 1, 2, 3 and so on in the order shown, independent
 * of their declaration order.
 */
package com.fenmevik.karaoke.ui.screen.process;

// Ordinal lookup tables used by switches over these enums
public abstract class ProcessSwitchMaps {
   /**
    * Filled from ExportMode: PREVIEW maps to 1 and EXPORT to 2.
    */
   public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$process$ProcessActivity$ProcessMode;
   public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$process$AudioCodec;
   public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$process$ProcessActivity$ExportStage;

   static {
      int[] modeMap = new int[ProcessActivity.ExportMode.values().length];
      try {
         // A constant that is missing at run time throws NoSuchFieldError; it is caught so that
         // its entry stays 0, which matches no case, and the rest of the table is still built.
         modeMap[ProcessActivity.ExportMode.PREVIEW.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         modeMap[ProcessActivity.ExportMode.EXPORT.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$fenmevik$karaoke$ui$screen$process$ProcessActivity$ProcessMode = modeMap;
      // M4A maps to 1 and MP3 to 2; any other AudioCodec constant stays 0.
      int[] codecMap = new int[AudioCodec.values().length];
      try {
         codecMap[AudioCodec.M4A.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         codecMap[AudioCodec.MP3.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$fenmevik$karaoke$ui$screen$process$AudioCodec = codecMap;
      // For example, if IDLE had ordinal 0, stageMap[0] would hold 8, so a switch on IDLE goes to
      // case 8 whatever position the enum gives it.
      int[] stageMap = new int[ProcessActivity.ExportStage.values().length];
      try {
         stageMap[ProcessActivity.ExportStage.PREPARING_VOICE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.MIXING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.ENCODING_AUDIO.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.PREPARING_VIDEO.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.MUXING_VIDEO.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.FINALIZING.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.COMPLETED.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.IDLE.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {}
      try {
         stageMap[ProcessActivity.ExportStage.FAILED.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$fenmevik$karaoke$ui$screen$process$ProcessActivity$ExportStage = stageMap;
   }
}
