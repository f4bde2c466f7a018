package TalnoLix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Feed-forward net with one sigmoid hidden layer and one sigmoid output. The weight arrays are
 * sized per image, so they must be rebuilt before each train or test call.
 */
public class SimpleNeuralNet {
    private double[][] weights1; // Vikter f√∂r inmatningslagret till dolda lagret
    private double[] weights2;   // Vikter f√∂r dolda lagret till utmatningslagret
    private double[] hiddenLayer;
    private double output;
    private double learningRate = 0.1;
    private int height;
	private long TrainedBad;
	private long TrainedGood;
    private int width;
	private int hiddenSize=10;
	String serialized;
	
	public FileManipulator File = new FileManipulator();
    /**
     * The hiddenSize argument sizes the arrays only. The hiddenSize field keeps its default of 10
     * until hidden() or TrainModel sets it.
     */
    public SimpleNeuralNet(int inputSize, int hiddenSize) {
        Random rand = new Random();

        // Initialisera vikter med slumpm√§ssiga tal mellan -1 och 1
        weights1 = new double[inputSize][hiddenSize];
        for (int i = 0; i < inputSize; i++) {
            for (int j = 0; j < hiddenSize; j++) {
                weights1[i][j] = rand.nextDouble() * 2 - 1;  // Mellan -1 och 1
            }
        }
        weights2 = new double[hiddenSize];
        for (int i = 0; i < hiddenSize; i++) {
            weights2[i] = rand.nextDouble() * 2 - 1;  // Mellan -1 och 1
        }
        hiddenLayer = new double[hiddenSize];
    }
	
    /**
     * This only records the image's height and width. processImage resizes to these, so the input
     * size always matches the source image.
     */
    public void getImageData(String file) throws Exception {
        BufferedImage img = ImageIO.read(new File(file));
        height = img.getHeight();
        width = img.getWidth();
    }
    
    // L√§s och g√∂r bilden sv√•rtvit (1D array med pixelv√§rden mellan 0 och 1)
    public static double[] processImage(String imagePath, int width, int height) throws IOException {
        BufferedImage img = ImageIO.read(new File(imagePath));
        BufferedImage grayImg = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        grayImg.getGraphics().drawImage(img, 0, 0, width, height, null);

        double[] inputArray = new double[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // In a byte-gray image all channels carry the same value, so the low byte is the
                // gray level. For example, 128 gives 128 / 255.0 ≈ 0.502.
                int pixel = grayImg.getRGB(x, y) & 0xFF;  // Endast en f√§rgkanal (gr√•skala)
                inputArray[y * width + x] = pixel / 255.0;  // Normalisera till mellan 0 och 1
            }
        }
        return inputArray;
    }

    // Sigmoid-aktiveringsfunktion
    private double sigmoid(double x) {
        return 1 / (1 + Math.exp(-x));
    }

    // Derivatan av sigmoid-funktionen
    private double sigmoidDerivative(double x) {
        return x * (1 - x);
    }

    // Framåtpropagering
    public double forward(double[] inputs) {
        // Beräkna dolda lagrets aktiveringar
        for (int i = 0; i < hiddenLayer.length; i++) {
            hiddenLayer[i] = 0;
            for (int j = 0; j < inputs.length; j++) {
                hiddenLayer[i] += inputs[j] * weights1[j][i];
            }
            hiddenLayer[i] = sigmoid(hiddenLayer[i]);
        }

        // Beräkna utmatningsskiktet
        output = 0;
        for (int i = 0; i < hiddenLayer.length; i++) {
            output += hiddenLayer[i] * weights2[i];
        }
        output = sigmoid(output);
        return output;
    }

    // Träna nätverket
    public void train(double[] inputs, double target) {
        // Utför framåtpropagering
        forward(inputs);

        // Beräkna felet vid utmatningen
        double outputError = target - output;
        // outputDelta must be computed before weights2 changes. The hidden loop below takes the
        // update back out, so its error uses weights2 as they were before this step.
        double outputDelta = outputError * sigmoidDerivative(output);

        // Uppdatera vikterna för utmatningsskiktet
        for (int i = 0; i < weights2.length; i++) {
            weights2[i] += learningRate * outputDelta * hiddenLayer[i];
        }

        // Beräkna felet för det dolda lagret
        for (int i = 0; i < hiddenLayer.length; i++) {
            double hiddenError = outputDelta * (weights2[i] - learningRate * outputDelta * hiddenLayer[i]);
            double hiddenDelta = hiddenError * sigmoidDerivative(hiddenLayer[i]);

            // Uppdatera vikterna för det dolda lagret
            for (int j = 0; j < inputs.length; j++) {
                weights1[j][i] += learningRate * hiddenDelta * inputs[j];
            }
        }
    }

    /**
     * Layout is rows of weights1 ending in ';', then '|', weights2, '|', hiddenLayer, '|', input
     * size, '|', hiddenSize, '|', TrainedBad, '|', TrainedGood. Index 4 is the hidden size read by
     * hidden(), and indexes 5 and 6 are the counters.
     */
    public String serializeNetwork() throws Exception {
		StringBuilder sb = new StringBuilder();

		// Serialisera vikterna för det första lagret
		for (double[] row : weights1) {
			sb.append(Arrays.toString(row).replaceAll("[\\[\\] ]", "")).append(";");
		}
		sb.append("|");  // Separator

		// Serialisera vikterna für andan lagert
		sb.append(Arrays.toString(weights2).replaceAll("[\\[\\] ]", "")).append("|");
		sb.append(Arrays.toString(hiddenLayer).replaceAll("[\\[\\] ]", ""));
		sb.append("|");
		sb.append(width*height);
		sb.append("|");  
		sb.append(hiddenSize);
		sb.append("|");  
		sb.append(TrainedBad);
		sb.append("|");  
		sb.append(TrainedGood);
		return sb.toString();
	}

	/**
	 * This must run before the arrays are allocated, so that the arrays match the stored hidden
	 * size.
	 */
	public void hidden(String serialized) throws Exception {
		String[] parts = serialized.split("\\|");
		hiddenSize = Integer.parseInt(parts[4]);
		System.out.println(hiddenSize);
		
	}
	/**
	 * The arrays must already be allocated with the stored sizes. A shorter string throws an index
	 * error, and extra values are ignored. parts[3] is not read back.
	 */
	public void deserializeNetwork(String data) throws Exception {
        String[] parts = data.split("\\|");

        // Deserialisera vikterna för det första lagret
        String[] weights1Rows = parts[0].split(";");
		for (int i = 0; i < weights1.length; i++) {
			String[] values = weights1Rows[i].split(",");
			for (int j = 0; j < weights1[i].length; j++) {
				weights1[i][j] = Double.parseDouble(values[j]);
			}
		}

        // Deserialisera vikterna för det dolda lagret
		String[] weights2Values = parts[1].split(",");
		for (int i = 0; i < weights2.length; i++) {
			weights2[i] = Double.parseDouble(weights2Values[i]);
		}
		String[] hiddenLayerValues = parts[2].split(",");
		for (int i = 0; i < hiddenLayer.length; i++) {
			hiddenLayer[i] = Double.parseDouble(hiddenLayerValues[i]);
		}
		// The counters are parsed as int, so a counter above the int range fails to load.
		TrainedBad = Integer.parseInt(parts[5]);
		TrainedGood = Integer.parseInt(parts[6]);
	}
	public void ResetNetwork() throws Exception {
		for (int i = 0; i < weights1.length; i++) {
			for (int j = 0; j < weights1[i].length; j++) {
				weights1[i][j] = 0.0;
			}
		}
		for (int i = 0; i < weights2.length; i++) {
			weights2[i] = 0.0;
		}
		for (int i = 0; i < hiddenLayer.length; i++) {
			hiddenLayer[i] = 0.0;
		}

	}
    /**
     * The order matters: image size first, then the hidden size from the data, then allocation,
     * then loading the weights.
     */
    public String TestModel(String path, String Filename,String TrainingData) throws Exception{
        	
        String FileLocation = File.CorOS(path)+File.OSFS()+Filename;
        getImageData(FileLocation);
		hidden(TrainingData);
		int inputSize = width * height;  // Storlek på inmatningslagret (storleken på bilden)
        weights1 = new double[inputSize][hiddenSize];
        weights2 = new double[hiddenSize];
		hiddenLayer = new double[hiddenSize];
		deserializeNetwork(TrainingData);


		double[] testImage = processImage(FileLocation, width, height);
		double prediction = forward(testImage);
        return Double.toString(prediction);
    }

    public String TrainModel(String path, String Filename,String ImageStatus,String hiddenLayers,String LearnRate,String TrainingData) throws Exception{
		String FileLocation = File.CorOS(path)+File.OSFS()+Filename;
		getImageData(FileLocation);
		int inputSize = width * height;  // Storlek på inmatningslagret (storleken på bilden)
		hiddenSize = Integer.parseInt(hiddenLayers);  // Storlek på det dolda lagret
		learningRate = Double.parseDouble(LearnRate);
		// Data that fails to load fails the step, so earlier training is kept. Only a variable with
		// no training yet ("" or the editor's starting "0") starts a new network, from random
		// weights and zero counters.
		try {
        weights1 = new double[inputSize][hiddenSize];
        weights2 = new double[hiddenSize];
		hiddenLayer = new double[hiddenSize];
        deserializeNetwork(TrainingData);
		} catch (Exception e) {
			if (!TrainingData.equals("") && !TrainingData.equals("0")) {
				throw e;
			}
			System.out.println("Load training failed");
			ResetNetwork();
			SimpleNeuralNet Fresh = new SimpleNeuralNet(inputSize, hiddenSize);
			weights1 = Fresh.weights1;
			weights2 = Fresh.weights2;
			TrainedGood = 0;
			TrainedBad = 0;
		}
		String[] trainingImages = {FileLocation};
		double[] labels = {Double.parseDouble(ImageStatus)};
		// A label above 0.5 counts as good, and all other labels count as bad.
		if (labels[0] > 0.5) {
			TrainedGood++;
		} else {
			TrainedBad++;
		}

		// Each call trains one image for 1000 passes. totalError is summed but not used
		// afterwards.
		int epochs = 1000;  // Antal träningsrundor
		for (int epoch = 0; epoch < epochs; epoch++) {
			double totalError = 0;
			for (int i = 0; i < trainingImages.length; i++) {
				double[] inputArray = processImage(trainingImages[i], width, height);
				double target = labels[i];

				// Träna nätverket
				train(inputArray, target);

				// Räkna felet för varje träning
				double prediction = forward(inputArray);
				totalError += Math.pow(target - prediction, 2);
			}
			if (epoch % 100 == 0) {
			}
		}
        TrainingData = serializeNetwork();
        return TrainingData;
    }

}
